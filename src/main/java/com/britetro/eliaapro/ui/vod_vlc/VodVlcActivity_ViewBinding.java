/*
 * Connects the activity's view fields and click handlers to views found under the given source
 * view. Each required lookup throws with a message naming the field or method when its id is
 * missing or has the wrong type, so the layout must contain every id used here. The play, pause,
 * fast-forward, rewind and scale buttons get debouncing listeners that call the matching activity
 * methods, and unbind leaves every reference in place.
 */
package com.britetro.eliaapro.ui.vod_vlc;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britetro.eliaapro.R;

import org.videolan.libvlc.util.VLCVideoLayout;

public class VodVlcActivity_ViewBinding implements Unbinder {
    /**
     * Runs from ButterKnife.bind in onCreate; every view field the activity uses is assigned here
     * before initPlayer reads them.
     */
    public VodVlcActivity_ViewBinding(VodVlcActivity target, View source) {
        target.controlLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'controlLayout'", ConstraintLayout.class);
        // One lookup serves both the field and its click handler, so the message names both.
        View pauseView = Utils.findRequiredView(source, R.id.btnPause, "field 'btnPause' and method 'onPauseClick'");
        target.btnPause = Utils.castView(pauseView, R.id.btnPause, "field 'btnPause'", Button.class);
        // The debouncing listener drops a second click that arrives before the first has been
        // handled on the main loop.
        pauseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPauseClick();
            }
        });
        View playView = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onPlayClick'");
        target.btnPlay = Utils.castView(playView, R.id.btnPlay, "field 'btnPlay'", Button.class);
        playView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayClick();
            }
        });
        target.movieNameTxtView = Utils.findRequiredViewAsType(source, R.id.movie_name, "field 'movieNameTxtView'", TextView.class);
        target.seekPlayerProgress = Utils.findRequiredViewAsType(source, R.id.seekVod, "field 'seekPlayerProgress'", SeekBar.class);
        target.txtDuration = Utils.findRequiredViewAsType(source, R.id.exo_duration, "field 'txtDuration'", TextView.class);
        target.txtPosition = Utils.findRequiredViewAsType(source, R.id.exo_position, "field 'txtPosition'", TextView.class);
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.player_surface, "field 'mVideoLayout'", VLCVideoLayout.class);
        target.mRootView = Utils.findRequiredView(source, R.id.player_root, "field 'mRootView'");
        // These buttons have no field; only their click handlers are wired.
        Utils.findRequiredView(source, R.id.exo_ffwd, "method 'onffwdClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onffwdClicked();
            }
        });
        Utils.findRequiredView(source, R.id.exo_rew, "method 'onRewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRewClicked();
            }
        });
        Utils.findRequiredView(source, R.id.switch_surfaces, "method 'setVideoAspectSize'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setVideoAspectSize();
            }
        });
    }

    /**
     * Clears nothing, so the activity keeps its view references and listeners after this call.
     */
    @Override
    public void unbind() {
    }
}
