/*
 * Connects VodActivity's annotated fields and click handlers to views found under the given root.
 * Each required lookup throws if its id is missing or the view has the wrong type. Both click
 * listeners are debouncing wrappers that forward to the activity's methods.
 */
package com.britetro.eliaapro.ui.vod_exo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.britetro.eliaapro.R;

public class VodActivity_ViewBinding implements Unbinder {
  public VodActivity_ViewBinding( VodActivity target, View source) {
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.btnPause = Utils.findRequiredViewAsType(source, R.id.btn_pause, "field 'btnPause'", Button.class);
    target.movieNameTxtView = Utils.findRequiredViewAsType(source, R.id.movie_name_txt_view, "field 'movieNameTxtView'", TextView.class);
    View view;
    // One lookup serves both the field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.select_tracks_button, "field 'selectTracksButton' and method 'setSelectTracksButtonClick'");
    target.selectTracksButton = Utils.castView(view, R.id.select_tracks_button, "field 'selectTracksButton'", Button.class);
    // The debouncing listener ignores further clicks until the first one is handled, so a quick
    // double tap opens the track dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSelectTracksButtonClick(v);
      }
    });
    // The aspect_ratio view is not stored in any field. Only its listener is attached.
    view = Utils.findRequiredView(source, R.id.aspect_ratio, "method 'setVideoAspectSize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setVideoAspectSize();
      }
    });
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }

}
