/*
 * Plays a video stream named by the launching intent with libVLC, inside a full-screen player
 * whose on-screen controls hide 8 seconds after the last interaction. onCreate binds the views,
 * installs a shared cookie manager and calls initPlayer. initPlayer builds LibVLC and the
 * MediaPlayer and hands the URI to startPlayback, which sets a buffering and error listener,
 * starts playback, then wires the seek bar, root tap and video views. The player holds only one
 * event listener, so the seek bar listener wraps the playback one. onStop saves the position and
 * stops; onResume reattaches the views, plays and seeks back; remote keys and button clicks reach
 * the same play, pause and seek methods.
 */
package com.britetro.eliaapro.ui.vod_vlc;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britetro.eliaapro.R;
import com.britetro.eliaapro.core.base.BaseActivity;
import com.britetro.eliaapro.databinding.ActivityVlcVodBinding;
import com.britetro.eliaapro.factory.ViewModelFactory;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

public class VodVlcActivity extends BaseActivity<ActivityVlcVodBinding, VodVlcViewModel> {

    private static final String TAG = VodVlcActivity.class.getName();

    /**
     * Output handle taken from the player in initPlayer; onPause detaches through it and onResume
     * checks it to decide whether to reattach.
     */
    private IVLCVout vout;

    /**
     * Static, so every instance shares one manager; onCreate makes it the process-wide default
     * CookieHandler, and its policy accepts cookies only from the server that set them.
     */
    private static final CookieManager COOKIE_MANAGER = new CookieManager();
    static {
        COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
    /**
     * Injected factory used by createViewModel; the initializer gives a default instance. onCreate
     * and initPlayer read viewModel, so createViewModel must have set it before they run.
     */
    @Inject
    ViewModelFactory viewModelFactory = new ViewModelFactory();
    VodVlcViewModel viewModel;

    /**
     * Created in initPlayer and passed to attachViews each time the video views are attached.
     */
    public DisplayManager displayManager;

    @BindView(R.id.player_layout)
    ConstraintLayout controlLayout;

    @BindView(R.id.btnPause)
    Button btnPause;

    @BindView(R.id.btnPlay)
    Button btnPlay;
    @BindView(R.id.movie_name)
    TextView movieNameTxtView;
    @BindView(R.id.seekVod)
    SeekBar seekPlayerProgress;
    @BindView(R.id.exo_duration)
    TextView txtDuration;
    @BindView(R.id.exo_position)
    TextView txtPosition;
    @BindView(R.id.player_surface)
    VLCVideoLayout mVideoLayout;
    @BindView(R.id.player_root)
    View mRootView;

    /**
     * The pending hide task; showControls cancels and replaces it on each call, so only the latest
     * 8-second timer stays queued.
     */
    private Runnable hideControlsRunnable;
    /**
     * Pending debounced seek; replaced on each user drag step and cancelled in onDestroy.
     */
    private Runnable seekRunnable;


    /**
     * Set by startPlayback; the seek bar listener forwards every event to it because the player
     * keeps only one listener.
     */
    private MediaPlayer.EventListener playbackListener;

    private LibVLC libVLC = null;
    private MediaPlayer mediaPlayer = null;
    /**
     * Position in milliseconds saved in onStop; onResume seeks to it after play and resets it to
     * 0, so 0 means nothing to restore.
     */
    private long stoppedAt;
    /**
     * Bound to the thread that builds the activity, so runnables posted here run on the UI thread
     * and may touch views.
     */
    private Handler handler = new Handler();

    /**
     * Wires the seek bar to the player. It runs after startPlayback has set its own listener, and
     * setEventListener keeps only the last one given, so this one hands each event on to it first.
     */
    private void setupSeekBar() {

        mediaPlayer.setEventListener(new MediaPlayer.EventListener() {
            @Override
            public void onEvent(MediaPlayer.Event event) {
                playbackListener.onEvent(event);
                // Only events that report a seekable stream refresh the bar and time labels;
                // getTime and getLength are in milliseconds.
                if (event.getSeekable()) {
                    long currentPosition = mediaPlayer.getTime();
                    long l = mediaPlayer.getLength();
                    // Each part is taken modulo its larger unit: 3,725,000 ms gives 1 hour, 62 -
                    // 60 = 2 minutes and 3725 - 3720 = 5 seconds, shown as "01.02.05".
                    String totalDuration = String.format(Locale.US, "%02d.%02d.%02d",
                            TimeUnit.MILLISECONDS.toHours(l),
                            TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                            TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));
                    String position = String.format(Locale.US, "%02d.%02d.%02d",
                            TimeUnit.MILLISECONDS.toHours(currentPosition),
                            TimeUnit.MILLISECONDS.toMinutes(currentPosition) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(currentPosition)),
                            TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition)));
                    // Max and progress are raw milliseconds cast to int, so the bar's units match
                    // the setTime call in the change listener.
                    seekPlayerProgress.setMax((int) l);
                    seekPlayerProgress.setProgress((int) currentPosition);
                    txtDuration.setText(totalDuration);
                    txtPosition.setText(position);
                }
            }
        });

        seekPlayerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekPlayerProgress, final int progress, boolean fromUser) {
                // Calls to setProgress from the event listener also fire this callback; returning
                // here keeps them from seeking.
                if (!fromUser) {
                    return;
                }

                // Debounce: each drag step cancels the previous pending seek and schedules a new
                // one, so only a position held for 1 second reaches the player.
                handler.removeCallbacks(seekRunnable);
                seekRunnable = () -> mediaPlayer.setTime(progress);
                handler.postDelayed(seekRunnable, 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // Seeds the bar with what the player reports now; later seekable events keep it updated.
        int l = (int) mediaPlayer.getLength();
        int cur = (int) mediaPlayer.getTime();

        seekPlayerProgress.setMax(l);
        seekPlayerProgress.setProgress(cur);
    }

    /**
     * Tapping anywhere on the root view shows the controls and restarts their hide timer.
     */
    private void setupRootClickListener() {
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showControls();
            }
        });
    }

    /**
     * Starts playback of the given URI and wires the UI. The order matters: playbackListener must
     * be set before setupSeekBar, whose wrapper calls it for every event.
     */
    private void startPlayback(Uri mediaUri) {

        playbackListener = new MediaPlayer.EventListener() {
            @Override
            public void onEvent(MediaPlayer.Event event) {
                switch (event.type) {
                    // Playback is held paused while buffering is below 100 percent: events of 40.0
                    // then 100.0 first show the loading indicator, then hide it and call play.
                    case MediaPlayer.Event.Buffering:
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }

                        float value = event.getBuffering();
                        if (value < 100.0F)
                            showLoading();
                        else {
                            hideLoading();
                            mediaPlayer.play();
                        }
                        break;

                    // On a playback error the player is stopped and the user is told with a long
                    // toast.
                    case MediaPlayer.Event.EncounteredError:
                        mediaPlayer.stop();
                        hideLoading();
                        Toast.makeText(VodVlcActivity.this, "Play error！", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        };
        mediaPlayer.setEventListener(playbackListener);

        // The local reference is released once handed to the player, which keeps its own reference
        // to the media.
        final Media media = new Media(libVLC, mediaUri);
        mediaPlayer.setMedia(media);
        media.release();
        mediaPlayer.play();
        setupVideoLayoutListener();
        btnPause.requestFocus();

        showControls();
        setupSeekBar();
        setupRootClickListener();
        attachVideoViews();
    }

    /**
     * Sizes the video output at the next draw, when the layout has its real width and height; the
     * listener removes itself first so each registration runs once.
     */
    private void setupVideoLayoutListener() {
        ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mVideoLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                applyWindowSize(mVideoLayout.getWidth(), mVideoLayout.getHeight());
                return true;
            }
        };

        mVideoLayout.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
    }

    /**
     * A scale of 0 lets libVLC fit the video to the window, and the aspect ratio is the window's
     * own, so a 1920x1080 layout gives "1920:1080".
     */
    private void applyWindowSize(int width, int height) {
        mediaPlayer.getVLCVout().setWindowSize(width, height);
        mediaPlayer.setScale(0);
        mediaPlayer.setAspectRatio((width + ":" + height));
    }

    @OnClick(R.id.switch_surfaces)
    public void setVideoAspectSize() {
        // Cycles to the next scale type by ordinal; from the last one (count - 1) it wraps back to
        // 0.
        int currentScaleType = mediaPlayer.getVideoScale().ordinal();
        int nextScaleType = (currentScaleType + 1) % MediaPlayer.SURFACE_SCALES_COUNT;
        MediaPlayer.ScaleType scaleType = MediaPlayer.ScaleType.values()[nextScaleType];
        setVideoScale(scaleType);
    }

    private void setVideoScale(MediaPlayer.ScaleType scaleType) {
        mediaPlayer.setVideoScale(scaleType);
    }

    /**
     * Focus only moves when the controls were hidden, going to whichever of play or pause is
     * visible; the hide timer is restarted on every call.
     */
    private void showControls() {
        if (controlLayout.getVisibility() == View.GONE) {
            controlLayout.setVisibility(View.VISIBLE);
            if (btnPlay.getVisibility() == View.VISIBLE) {
                btnPlay.requestFocus();
            } else {
                btnPause.requestFocus();
            }
        }

        handler.removeCallbacks(hideControlsRunnable); // Remove any existing callbacks
        // After 8 seconds the controls and the system bars are hidden together.
        hideControlsRunnable = () -> {
            controlLayout.setVisibility(View.GONE);
            hideSystemUi();
        };
        handler.postDelayed(hideControlsRunnable, 8000);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void attachVideoViews() {
        // Attaching the views and keeping the screen on go together, and onResume calls this again
        // whenever onPause or onStop has detached them.
        mediaPlayer.attachViews(mVideoLayout, displayManager, true, false);
        mRootView.setKeepScreenOn(true);

        setupVideoLayoutListener();
    }

    /**
     * Chooses the action from the player's current state, so one remote key both pauses and
     * resumes.
     */
    private void togglePlayback() {
        if (mediaPlayer.isPlaying()) {
            onPauseClick();
        } else {
            onPlayClick();
        }
    }

    /**
     * Called at start-up and each time the controls auto-hide.
     */
    private void hideSystemUi() {
        // Hide the status bar.
        View decorView = getWindow().getDecorView();
        // Hide both the navigation bar and the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Reads the stream link and title from the intent extras; link stays null when "stream_link"
     * is absent.
     */
    private void initPlayer() {
        Intent intent = getIntent();
        Uri link = null;
        if (intent.getStringExtra("stream_link") != null) {
            String streamURL = intent.getStringExtra("stream_link");
            link = Uri.parse(streamURL);
        }
        if (intent.getStringExtra("stream_name") != null) {
            movieNameTxtView.setText(intent.getStringExtra("stream_name"));
        }


        ArrayList<String> options = new ArrayList<>();
        options.add("-vvv");
        displayManager = new DisplayManager(this, null, false, false, false);


        libVLC = new LibVLC(this, options);
        // The same user agent string from the data manager is given for both arguments of
        // setUserAgent.
        libVLC.setUserAgent(viewModel.getDataManager().getUserAgent(), viewModel.getDataManager().getUserAgent());
        mediaPlayer = new MediaPlayer(libVLC);
        vout = mediaPlayer.getVLCVout();
        startPlayback(link);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled; any of them also reveals the controls. Back and the
        // media keys are consumed by returning true, others go to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            showControls();
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                onBackPressed();
                return true;
            } else if (KeyEvent.KEYCODE_MEDIA_FAST_FORWARD == event.getKeyCode()) {
                onffwdClicked();
                return true;
            } else if (KeyEvent.KEYCODE_MEDIA_REWIND == event.getKeyCode()) {
                onRewClicked();
                return true;
            } else if (KeyEvent.KEYCODE_MEDIA_PAUSE == event.getKeyCode()) {
                onPauseClick();
                return true;
            } else if (KeyEvent.KEYCODE_MEDIA_PLAY == event.getKeyCode()) {
                onPlayClick();
                return true;
            } else if (KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE == event.getKeyCode()) {
                togglePlayback();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public int getViewModelId() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vlc_vod;
    }


    @Override
    public void onBackPressed() {
        // Only acts once the player exists: it stops, detaches the video views and closes the
        // screen.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.getVLCVout().detachViews();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setContext(this);
        ButterKnife.bind(this);
        // Installed only when not already the default, so repeated launches keep the one shared
        // manager.
        CookieHandler current = CookieHandler.getDefault();
        if (current != COOKIE_MANAGER) {
            CookieHandler.setDefault(COOKIE_MANAGER);
        }

        initPlayer();
        hideSystemUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending seek is cancelled so it cannot run on the player released below; the player
        // is released before the LibVLC instance it was built from.
        handler.removeCallbacks(seekRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            libVLC.release();
        }

        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and detaches only when playing, so a player already paused keeps its views until
        // onStop.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            vout.detachViews();
        }

    }

    @OnClick(R.id.btnPause)
    public void onPauseClick() {
        mediaPlayer.pause();
        btnPause.setVisibility(View.GONE);
        btnPlay.setVisibility(View.VISIBLE);
        btnPlay.requestFocus();
    }

    @OnClick(R.id.btnPlay)
    public void onPlayClick() {
        mediaPlayer.play();
        btnPlay.setVisibility(View.GONE);
        btnPause.setVisibility(View.VISIBLE);
        btnPause.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause or onStop may have detached the views, and stop rewinds to the start.
        if (!vout.areViewsAttached()) {
            attachVideoViews();
        }
        mediaPlayer.play();
        // Seeks after play, since the stop in onStop rewound to the start.
        if (stoppedAt > 0) {
            mediaPlayer.setTime(stoppedAt);
            stoppedAt = 0;
        }
    }

    @OnClick(R.id.exo_rew)
    public void onRewClicked() {
        int tenSecondsInMillis = 10 * 1000; // 10 seconds in milliseconds
        // The guard checks the total length, not the current position, so streams of 10 seconds or
        // less never rewind.
        if (mediaPlayer.getLength() > tenSecondsInMillis) {
            mediaPlayer.setTime(mediaPlayer.getTime() - tenSecondsInMillis);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The position is read before stop, because stop rewinds it.
        stoppedAt = mediaPlayer.getTime();
        mediaPlayer.stop();
        mediaPlayer.getVLCVout().detachViews();
    }

    @OnClick(R.id.exo_ffwd)
    public void onffwdClicked() {
        int tenSecondsInMillis = 10 * 1000; // 10 seconds in milliseconds
        // Jumps only if the target lands before the end: at 55,000 ms of a 60,000 ms video, 65,000
        // is not less than the length, so nothing happens.
        if (mediaPlayer.getTime() + tenSecondsInMillis < mediaPlayer.getLength()) {
            mediaPlayer.setTime(mediaPlayer.getTime() + tenSecondsInMillis);
        }
    }

    @Override
    public VodVlcViewModel createViewModel() {
        // The provider returns the same view model for this activity across configuration changes;
        // the field keeps it for onCreate and initPlayer.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(VodVlcViewModel.class);
        return viewModel;
    }
}
