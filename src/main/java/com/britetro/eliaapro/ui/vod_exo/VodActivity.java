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

import c.b.a.a.a0;
import c.b.a.a.j1.e_2;
import c.b.a.a.j1.f_2;
import c.b.a.a.j1.h_2;
import c.b.a.a.m1.u;
import c.b.a.a.m1.z;
import c.b.a.a.p1.l;
import c.b.a.a.p1.m0;
import c.b.a.a.q0;
import c.b.a.a.x0;
import c.b.a.a.z0;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.britetro.eliaapro.QuickPlayerApp;
import com.britetro.eliaapro.R;
import com.britetro.eliaapro.core.base.BaseActivity;
import com.britetro.eliaapro.databinding.VodBinding;
import com.britetro.eliaapro.factory.ViewModelFactory;
import com.britetro.eliaapro.utils.DeviceUtils;
import com.britetro.eliaapro.utils.TrackSelectionDialog;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Plays the stream passed in the launch intent and offers track selection and resize-mode cycling.
 */
public class VodActivity extends BaseActivity<VodBinding,VodViewModel> {


    @BindView(R.id.btn_pause)
    Button btnPause;

    @BindView(R.id.movie_name_txt_view)
    TextView movieNameTxtView;

    @BindView(R.id.select_tracks_button)
    Button selectTracksButton;

    @BindView(R.id.player_view)
    PlayerView playerView;

    ViewModelFactory viewModelFactory;
    VodBinding binding;
    VodViewModel viewModel;


    /**
     * A single cookie store is shared by every instance of this activity.
     */
    private static final CookieManager cookieManager = new CookieManager();
    private u mediaSource;
    private z0 player;
    private c.b.a.a.o1.c_2 trackSelector;
    private c.b.a.a.o1.c_2.d_2 trackSelectionParameters;
    private boolean trackDialogOpen;
    DataSource.Factory dataSourceFactory;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_vod_exo;
    }

    @Override
    public int getContentType() {
        return 1;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        viewModel.setNavigator(this);
        ButterKnife.bind(this);
        // The cookie store becomes the process-wide default once. Later creations leave the
        // existing default in place.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        initFromIntent();
    }

    /**
     * Safe to call repeatedly, since it does nothing when no player exists. Track parameters are
     * saved before release so the next startPlayback hands them to the new selector. The fields
     * are nulled so later null checks see no player.
     */
    private void releasePlayer() {
        if (player != null) {
            saveTrackSelectionParameters();
            player.C0();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }

    private void updateTrackButton() {
        selectTracksButton.setEnabled(player != null && TrackSelectionDialog.willHaveContent(trackSelector));
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart, onPause and onStop share the threshold 23, so for any value exactly one of
        // onPause and onStop releases the player.
        if (m0.a > 23) {
            if (playerView != null) {
                playerView.C();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (m0.a <= 23) {
            if (playerView != null) {
                playerView.B();
            }
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (m0.a > 23) {
            if (playerView != null) {
                playerView.B();
            }
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * trackDialogOpen stops a second dialog from opening while one is showing. The dismiss
     * callback clears it.
     */
    @OnClick
    public void setSelectTracksButtonClick(View v) {
        if (v == selectTracksButton
                && !trackDialogOpen
                && TrackSelectionDialog.willHaveContent(trackSelector)) {
            trackDialogOpen = true;
            TrackSelectionDialog.createForTrackSelector(trackSelector, dialog -> trackDialogOpen = false)
                    .F1(M(), null);
        }
    }

    /**
     * Steps through the resize modes in numeric order and wraps from ZOOM back to FIT. For
     * example, starting from FILL (3), clicks give ZOOM (4), FIT (0), then 1.
     */
    @OnClick
    public void setVideoAspectSize(){
        int resize_mode = playerView.getResizeMode();

        if (resize_mode==AspectRatioFrameLayout.RESIZE_MODE_ZOOM){
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }else {
            playerView.setResizeMode(resize_mode+1);
        }
    }

    private void saveTrackSelectionParameters() {
        if (trackSelector != null) {
            trackSelectionParameters = trackSelector.v();
        }
    }

    private DataSource.Factory createDataSourceFactory() {
        return QuickPlayerApp.getInstance().buildDataSourceFactory();
    }

    /**
     * A download request for the URI takes priority over the URI's own type.
     */
    private u buildMediaSource(Uri uri) {
        c.b.a.a.l1.s tag_id = ((QuickPlayerApp) getApplication())
                .getDownloadTracker()
                .getDownloadRequest(uri);
        if (tag_id != null) {
            return c.b.a.a.l1.n.a(tag_id, dataSourceFactory);
        }
        int type = m0.c0(uri);
        // From the case bodies: 0 builds DASH, 1 SmoothStreaming, 2 HLS, and 3 the z.a_2 factory.
        // Any other value throws.
        switch (type) {
            case 0:
                return new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case 1:
                return new SsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case 2:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case 3:
                return new z.a_2(dataSourceFactory)
                        .c(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Without a "stream_link" extra, data stays null and startPlayback does nothing. Track
     * parameters start from fresh defaults for each intent.
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        Uri data = null;
        if (intent.getStringExtra("stream_link") != null) data = Uri.parse(intent.getStringExtra("stream_link"));
        if (intent.getStringExtra("stream_name")!=null) movieNameTxtView.setText(intent.getStringExtra("stream_name"));
        binding.videoLayout.setVisibility(View.VISIBLE);
        trackSelectionParameters = new c.b.a.a.o1.c_2.e_2(/* context= */ this).a();
        this.dataSourceFactory = createDataSourceFactory();
        startPlayback(data);
    }

    /**
     * The previous player is released first so only one player exists at a time.
     */
    private void startPlayback(Uri data) {
        if (data != null) {
            releasePlayer();
            dataSourceFactory = new DefaultDataSourceFactory(this, m0.a0(this,viewModel.getDataManager().getAppName()));

            c.b.a.a.o1.a_2.d_2 bandwidthMeter = new c.b.a.a.o1.a_2.d_2();
            x0 renderersFactory = ((QuickPlayerApp) getApplication())
                    .buildRenderersFactory(true);
            trackSelector = new c.b.a.a.o1.c_2(/* context= */ this, bandwidthMeter);
            trackSelector.K(trackSelectionParameters);
            z0.b_2 playerBuilder = new z0.b_2(/* context= */ this, renderersFactory);

            playerBuilder.b(trackSelector);
            player = playerBuilder.a();

            player.y(new PlayerEventListener());
            player.e(true);

            if (DeviceUtils.isTvDevice(this)) playerView.setPlayer(player);

            playerView.setErrorMessageProvider(new VodActivity.ErrorMessageProvider());
            playerView.setKeepScreenOn(true);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

            // The media source is built only after the player and selector are configured, and
            // only then handed to the player.
            player.H0(1);
            mediaSource = buildMediaSource(data);
            player.A0(mediaSource);

            playerView.H();

            // Run last, once player and trackSelector are both set, so the button reflects the new
            // selector.
            updateTrackButton();
        }
    }


    /****************
     * Player Event Listener
     ***************/
    private class PlayerEventListener implements q0.a_2 {
        @Override
        public void h(int state) {
            player.p();
        }

        @Override
        public void f(boolean playWhenReady, int playbackState) {

            // 4: playback has ended
            if (playbackState == 4) {
                playerView.H();
            }
            updateTrackButton();
        }


        @Override
        public void o(a0 e) {
            if (!isBehindLiveWindow(e)) {
                updateTrackButton();
                playerView.H();
            }
        }

    }

    /****************
     * Error Message Provider
     ***************/
    private class ErrorMessageProvider implements l<a0> {

        /**
         * Returns the generic message unless the renderer error has a decoder-initialisation
         * cause. Then the message depends on whether decoder info is present, whether querying
         * failed, and whether a secure decoder was needed.
         */
        @Override
        public Pair<Integer, String> a(a0 e) {
            String errorString = getString(R.string.error_generic);
            // 1: the error came from a renderer
            if (e.b == 1) {
                Exception cause = e.e();
                if (cause instanceof f_2.a_2) {
                    f_2.a_2 decoderInitializationException =
                            (f_2.a_2) cause;
                    e_2 tag_id = decoderInitializationException.d;
                    if (tag_id == null) {
                        if (decoderInitializationException.getCause() instanceof h_2.c_2) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.c_4) {
                            errorString = getString(R.string.error_no_secure_decoder, decoderInitializationException.b);
                        } else {
                            errorString = getString(R.string.error_no_decoder, decoderInitializationException.b);
                        }
                    } else {
                        errorString = getString(R.string.error_instantiating_decoder, decoderInitializationException.d.a);
                    }
                }
            }
            return Pair.create(0, errorString);
        }
    }

    /**
     * Walks the full cause chain and matches any cause of type c.b.a.a.m1.m, not just the first.
     */
    private static boolean isBehindLiveWindow(a0 e) {
        // 0: the error came from the media source
        if (e.b != 0) {
            return false;
        }
        for (Throwable cause = e.f(); cause != null; cause = cause.getCause()) {
            if (cause instanceof c.b.a.a.m1.m) {
                return true;
            }
        }
        return false;
    }

    /**
     * H is called on every key before dispatch. The player view gets the event as a media key only
     * if the activity did not consume it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        playerView.H();
        return (super.dispatchKeyEvent(event) || playerView.dispatchMediaKeyEvent(event));
    }

    @Override
    public VodViewModel createViewModel() {
        viewModel = ViewModelProviders.of(this,viewModelFactory).get(VodViewModel.class);
        return viewModel;
    }
}
