/*
 * Builds one ExoPlayer TrackSelectionView for each renderer that has tracks of video, audio or
 * text type, stacks them in a scroll view and shows them in an alert dialog. Each view starts from
 * the selector's current parameters. OK writes every view's disabled state and first override back
 * into the selector, while cancel leaves the selector unchanged. The caller's dismiss listener
 * runs on every dismissal.
 */
package com.britetro.eliaapro.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.Collections;
import java.util.List;

/**
 * Lets the viewer choose the video, audio and text tracks of the current stream. The choice goes
 * to the track selector's parameters when the dialog is confirmed.
 */
public class TrackSelectionDialog extends DialogFragment {
    /**
     * Both fields are set by createForTrackSelector and read when the dialog is built, confirmed
     * and dismissed.
     */
    private DefaultTrackSelector trackSelector;
    private DialogInterface.OnDismissListener onDismissListener;

    /** True when the selector's current tracks hold a video, audio or text track to choose. */
    public static boolean willHaveContent(DefaultTrackSelector trackSelector) {
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        // There is no mapped info until the selector has selected tracks, so there is nothing to
        // offer.
        if (mappedTrackInfo == null) {
            return false;
        }
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (isSelectable(mappedTrackInfo, i)) {
                return true;
            }
        }
        return false;
    }

    public static TrackSelectionDialog createForTrackSelector(
            DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    private static boolean isSelectable(MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        int type = mappedTrackInfo.getRendererType(rendererIndex);
        // A renderer qualifies only if it has at least one track group and is of video, audio or
        // text type; for example, a video renderer with zero groups is left out.
        return mappedTrackInfo.getTrackGroups(rendererIndex).length > 0
                && (type == C.TRACK_TYPE_VIDEO || type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_TEXT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This must be non-null here; willHaveContent returns false in that case, so callers check
        // it before showing the dialog.
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        LinearLayout views = new LinearLayout(requireContext());
        views.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (isSelectable(mappedTrackInfo, i)) {
                TrackSelectionView view = new TrackSelectionView(requireContext());
                DefaultTrackSelector.SelectionOverride override =
                        parameters.getSelectionOverride(i, mappedTrackInfo.getTrackGroups(i));
                // The last two arguments give no format comparator and no listener, so a view's
                // state is read only when OK is pressed.
                view.init(mappedTrackInfo, i, parameters.getRendererDisabled(i),
                        override == null ? Collections.emptyList() : Collections.singletonList(override), null, null);
                // The tag carries the renderer index because views exist only for qualifying
                // renderers, so a child's position can differ from its renderer; for example,
                // renderers 0 and 2 become children 0 and 1.
                view.setTag(i);
                views.addView(view);
            }
        }
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(views);
        return new AlertDialog.Builder(requireContext())
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> apply(mappedTrackInfo, views))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void apply(MappedTrackInfo mappedTrackInfo, LinearLayout views) {
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
        for (int v = 0; v < views.getChildCount(); v++) {
            TrackSelectionView view = (TrackSelectionView) views.getChildAt(v);
            int rendererIndex = (int) view.getTag();
            // Each renderer's old overrides are cleared before the view's state is written, so a
            // view with no override removes any earlier one.
            builder.clearSelectionOverrides(rendererIndex).setRendererDisabled(rendererIndex, view.getIsDisabled());
            List<DefaultTrackSelector.SelectionOverride> overrides = view.getOverrides();
            if (!overrides.isEmpty()) {
                // Only the first override is written, and it is keyed to the renderer's current
                // track groups.
                builder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), overrides.get(0));
            }
        }
        // Setting the parameters makes the selector select tracks again for the player.
        trackSelector.setParameters(builder);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after OK, cancel and any other dismissal alike.
        onDismissListener.onDismiss(dialog);
    }
}
