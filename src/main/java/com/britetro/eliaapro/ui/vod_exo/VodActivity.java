/*
 * Plays a single stream with ExoPlayer. The stream URL and title come from the "stream_link" and
 * "stream_name" intent extras. The path is onCreate, then initFromIntent, then startPlayback,
 * which builds the player and calls buildMediaSource. The lifecycle callbacks release the player
 * and later rebuild it from streamUri. Track selection parameters are saved on each release and
 * reapplied on each rebuild, so a user's track choice survives. A tracks button opens a selection
 * dialog when there is content to show, an aspect button cycles resize modes, and an inner
 * provider turns decoder failures into readable messages.
 */
package com.britetro.eliaapro.ui.vod_exo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.britetro.eliaapro.QuickPlayerApp;
import com.britetro.eliaapro.R;
import com.britetro.eliaapro.core.base.BaseActivity;
import com.britetro.eliaapro.databinding.ActivityVodBinding;
import com.britetro.eliaapro.factory.ViewModelFactory;
import com.britetro.eliaapro.utils.TrackSelectionDialog;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class VodActivity extends BaseActivity<ActivityVodBinding,VodViewModel> {


    @BindView(R.id.btn_pause)
    Button btnPause;

    @BindView(R.id.movie_name_txt_view)
    TextView movieNameTxtView;

    @BindView(R.id.select_tracks_button)
    Button selectTracksButton;

    @BindView(R.id.player_view)
    PlayerView playerView;

    ViewModelFactory viewModelFactory = new ViewModelFactory();
    ActivityVodBinding binding;
    VodViewModel viewModel;


    /**
     * A single static manager is shared by every instance and accepts cookies only from the server
     * that set them. onCreate installs it as the process-wide default CookieHandler.
     */
    private static final CookieManager cookieManager = new CookieManager();
    private MediaSource mediaSource;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectionParameters;
    /**
     * Stops a second track dialog from opening. The dialog's dismiss callback sets it back to
     * false.
     */
    private boolean trackDialogOpen;
    /**
     * Kept so the lifecycle callbacks can rebuild the player after a release. It stays null when
     * the intent has no "stream_link", and then startPlayback does nothing.
     */
    private Uri streamUri;
    DataSource.Factory dataSourceFactory;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vod;
    }

    @Override
    public int getViewModelId() {
        return 1;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        viewModel.setNavigator(this);
        // Binding must happen before initFromIntent, which uses movieNameTxtView and, through
        // startPlayback, playerView.
        ButterKnife.bind(this);
        // The identity check means the default handler is set only when some other handler, or
        // none, is installed.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        initFromIntent();
    }

    /**
     * Parameters are saved before the release, because trackSelector is cleared right after. The
     * method does nothing when no player exists.
     */
    private void releasePlayer() {
        if (player != null) {
            saveTrackSelectionParameters();
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }

    private void updateTrackButton() {
        // The button is enabled only while a player exists and the selector has tracks the dialog
        // can list. It is refreshed after each build, on each player state change and on each
        // error that is not behind-live-window.
        selectTracksButton.setEnabled(player != null && TrackSelectionDialog.willHaveContent(trackSelector));
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart, onResume, onPause and onStop share the threshold 23, so for any value exactly
        // one of onPause and onStop releases the player, and its counterpart builds it again.
        if (Util.SDK_INT > 23) {
            // After onCreate the player already exists, so the first onStart only resumes the
            // view. A rebuild happens only after onStop has released the player.
            if (player == null) startPlayback(streamUri);
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Util.SDK_INT <= 23) {
            if (player == null) startPlayback(streamUri);
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick
    public void setSelectTracksButtonClick(View v) {
        // Acts only for the tracks button, when no dialog is already open and the selector has
        // content.
        if (v == selectTracksButton
                && !trackDialogOpen
                && TrackSelectionDialog.willHaveContent(trackSelector)) {
            trackDialogOpen = true;
            TrackSelectionDialog.createForTrackSelector(trackSelector, dialog -> trackDialogOpen = false)
                    .show(getSupportFragmentManager(), null);
        }
    }

    @OnClick
    public void setVideoAspectSize(){
        // Cycles through ExoPlayer's resize modes in their numeric order FIT(0), FIXED_WIDTH(1),
        // FIXED_HEIGHT(2), FILL(3) and ZOOM(4), wrapping from ZOOM back to FIT. Playback starts in
        // FILL, so the first click gives ZOOM and the second gives FIT.
        int resize_mode = playerView.getResizeMode();

        if (resize_mode==AspectRatioFrameLayout.RESIZE_MODE_ZOOM){
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }else {
            playerView.setResizeMode(resize_mode+1);
        }
    }

    private void saveTrackSelectionParameters() {
        if (trackSelector != null) {
            trackSelectionParameters = trackSelector.getParameters();
        }
    }

    private DataSource.Factory createDataSourceFactory() {
        return QuickPlayerApp.getInstance().buildDataSourceFactory();
    }

    private MediaSource buildMediaSource(Uri uri) {
        // A finished download for this URI takes priority over the network.
        DownloadRequest downloadRequest = ((QuickPlayerApp) getApplication())
                .getDownloadTracker()
                .getDownloadRequest(uri);
        if (downloadRequest != null) {
            return DownloadHelper.createMediaSource(downloadRequest, dataSourceFactory);
        }
        // The type is inferred from the URI, mainly its file extension. For example, a path ending
        // in ".m3u8" maps to HLS and ".mpd" maps to DASH, while anything unrecognised is
        // TYPE_OTHER and plays progressively.
        int type = Util.inferContentType(uri);
        // Any other value throws.
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    private void initFromIntent() {
        Intent intent = getIntent();
        Uri data = null;
        // If either extra is missing, the URI stays null or the title keeps the layout's text.
        if (intent.getStringExtra("stream_link") != null) data = Uri.parse(intent.getStringExtra("stream_link"));
        if (intent.getStringExtra("stream_name")!=null) movieNameTxtView.setText(intent.getStringExtra("stream_name"));
        binding.videoLayout.setVisibility(View.VISIBLE);
        // Fresh default parameters are built once here. After that, releasePlayer keeps them
        // current, and each startPlayback applies them.
        trackSelectionParameters = new DefaultTrackSelector.ParametersBuilder(/* context= */ this).build();
        // startPlayback replaces this factory whenever data is non-null. The application's factory
        // therefore stays in place only when there is no stream.
        this.dataSourceFactory = createDataSourceFactory();
        streamUri = data;
        startPlayback(data);
    }

    private void startPlayback(Uri data) {
        if (data != null) {
            releasePlayer();
            // The user agent is built from the data manager's app name. This factory must be
            // assigned before buildMediaSource, which reads the field.
            dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this,viewModel.getDataManager().getAppName()));

            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            RenderersFactory renderersFactory = ((QuickPlayerApp) getApplication())
                    .buildRenderersFactory(true);
            trackSelector = new DefaultTrackSelector(/* context= */ this, trackSelectionFactory);
            // Parameters are applied before the player is built, so the first track selection
            // already uses them.
            trackSelector.setParameters(trackSelectionParameters);
            SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(/* context= */ this, renderersFactory);

            playerBuilder.setTrackSelector(trackSelector);
            player = playerBuilder.build();

            player.addListener(new PlayerEventListener());
            player.setPlayWhenReady(true);

            playerView.setPlayer(player);

            playerView.setErrorMessageProvider(new VodActivity.ErrorMessageProvider());
            playerView.setKeepScreenOn(true);
            // Resize mode is reset to FILL on every build, so an aspect choice made with the
            // button does not survive a rebuild.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            mediaSource = buildMediaSource(data);
            player.prepare(mediaSource);

            playerView.showController();

            updateTrackButton();
        }
    }


    /****************
     * Player Event Listener
     ***************/
    private class PlayerEventListener implements Player.EventListener {
        @Override
        public void onPlaybackStateChanged(int state) {
            player.getPlaybackState();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // 4: playback has ended
            if (playbackState == Player.STATE_ENDED) {
                // At the end of playback the controller is shown so its controls are visible
                // again.
                playerView.showController();
            }
            // Tracks become known only as the player prepares, so the button is refreshed on every
            // state change.
            updateTrackButton();
        }


        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // A behind-live-window error leaves the button and controller as they are. Any other
            // error refreshes the button and shows the controller, where the view displays the
            // text from ErrorMessageProvider.
            if (!isBehindLiveWindow(e)) {
                updateTrackButton();
                playerView.showController();
            }
        }

    }

    /****************
     * Error Message Provider
     ***************/
    private class ErrorMessageProvider implements com.google.android.exoplayer2.util.ErrorMessageProvider<ExoPlaybackException> {

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            // The generic text is the fallback. Only renderer errors caused by a decoder failing
            // to initialise get a more specific message.
            String errorString = getString(R.string.error_generic);
            // 1: the error came from a renderer
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                    MediaCodecInfo codecInfo = decoderInitializationException.codecInfo;
                    // A null codecInfo means no decoder was picked. The cause is then a failed
                    // decoder query, a missing secure decoder, or no decoder at all for the mime
                    // type. A non-null codecInfo names a decoder that was found but failed to
                    // start.
                    if (codecInfo == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString = getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString = getString(R.string.error_instantiating_decoder, codecInfo.name);
                    }
                }
            }
            // The error code in the pair is always 0. Only the string varies.
            return Pair.create(0, errorString);
        }
    }

    /**
     * Walks the full cause chain and matches any BehindLiveWindowException cause, not just the first.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        // 0: the error came from the media source
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        for (Throwable cause = e.getSourceException(); cause != null; cause = cause.getCause()) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
        }
        return false;
    }

    /**
     * showController is called on every key before dispatch. The player view gets the event as a media key only
     * if the activity did not consume it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        playerView.showController();
        return (super.dispatchKeyEvent(event) || playerView.dispatchMediaKeyEvent(event));
    }

    @Override
    public VodViewModel createViewModel() {
        // This assignment is what onCreate and startPlayback later read through viewModel.
        viewModel = ViewModelProviders.of(this,viewModelFactory).get(VodViewModel.class);
        return viewModel;
    }
}
