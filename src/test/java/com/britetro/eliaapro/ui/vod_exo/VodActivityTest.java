/*
 * Drives VodActivity through its lifecycle with an ActivityController. It checks playback, the
 * choice of media source, error texts, the track dialog and resize-mode cycling. Private state is
 * read by reflection through field, so the names player, mediaSource, trackSelector and
 * trackDialogOpen must match fields declared in VodActivity. Real playback uses a silent WAV
 * written to a temporary folder. Every test must call start first, because that sets controller
 * and activity.
 */
package com.britetro.eliaapro.ui.vod_exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.britetro.eliaapro.R;
import com.britetro.eliaapro.utils.TrackSelectionDialog;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VodActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<VodActivity> controller;
    private VodActivity activity;

    /**
     * stream_name is always Movie. A null link leaves stream_link out of the intent, which is the
     * case the no-player test covers.
     */
    private void start(String link) {
        Intent intent = new Intent().putExtra("stream_name", "Movie");
        if (link != null) {
            intent.putExtra("stream_link", link);
        }
        controller = Robolectric.buildActivity(VodActivity.class, intent).setup();
        activity = controller.get();
    }

    /** Writes a short silent WAV file (8 kHz, 16-bit mono) of the given length. */
    private String wav(int ms) throws Exception {
        // At 8000 samples per second and 2 bytes per sample, each millisecond takes 16 bytes; 500
        // ms gives 8000 data bytes and an 8044-byte file.
        int data = 16 * ms;
        // RIFF fields are little-endian. The sample bytes after the 44-byte header stay zero,
        // which is silence in 16-bit PCM.
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // Header fields in order: the RIFF size (36 plus data), a 16-byte fmt chunk, PCM format 1,
        // one channel, 8000 Hz, a byte rate of 16000, a block align of 2, 16 bits per sample, then
        // the data chunk size.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        // The name is fixed, and TemporaryFolder refuses to create a file that already exists, so
        // each test may call wav only once.
        File file = folder.newFile("movie.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file.getPath();
    }

    /**
     * Throws NoSuchFieldException if the activity no longer declares a field by that name.
     */
    private Object field(String name) throws Exception {
        Field field = VodActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    private Player player() throws Exception {
        return (Player) field("player");
    }

    /** Runs the main looper's clock, and gives the player's threads real time, until the state is reached. */
    private void playUntil(int state) throws Exception {
        // At most 3000 rounds of 10 ms of looper time plus a 2 ms real sleep: 30 s simulated and
        // at least 6 s real. After that, the assert reports the state actually reached.
        for (int i = 0; i < 3000 && player().getPlaybackState() != state; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        assertEquals(state, player().getPlaybackState());
    }

    @Test
    public void playsTheStreamToItsEndAndReleasesThePlayerUntilShownAgain() throws Exception {
        start(wav(500));
        assertEquals("Movie", ((TextView) activity.findViewById(R.id.movie_name_txt_view)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_layout).getVisibility());
        PlayerView playerView = activity.findViewById(R.id.player_view);
        assertSame(player(), playerView.getPlayer());
        // Playback starts in FILL resize mode.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, playerView.getResizeMode());

        playUntil(Player.STATE_ENDED);
        // The controller is shown once playback has ended.
        assertTrue(playerView.isControllerVisible());

        // Pausing and stopping releases the player and clears the field. Restarting and resuming
        // creates a new player that is bound to the same PlayerView and can again play to the end.
        controller.pause().stop();
        assertNull(player());
        controller.restart().resume();
        assertSame(player(), playerView.getPlayer());
        playUntil(Player.STATE_ENDED);
    }

    @Test
    public void noStreamLinkLeavesNoPlayer() throws Exception {
        start(null);
        assertNull(player());
    }

    @Test
    public void mediaSourceFollowsTheStreamTypeUnlessDownloaded() throws Exception {
        // The source type follows the link. .mpd gives DASH, an .ism/Manifest path gives
        // SmoothStreaming, .m3u8 gives HLS, and anything else gives a progressive source.
        String[][] cases = {
                {"http://localhost:9/movie.mpd", DashMediaSource.class.getName()},
                {"http://localhost:9/movie.ism/Manifest", SsMediaSource.class.getName()},
                {"http://localhost:9/movie.m3u8", HlsMediaSource.class.getName()},
                {"http://localhost:9/movie.mp4", ProgressiveMediaSource.class.getName()},
        };
        for (String[] c : cases) {
            start(c[0]);
            assertEquals(c[0], c[1], field("mediaSource").getClass().getName());
            // Each activity is destroyed before the next start, so the cases do not share a
            // player.
            controller.pause().stop().destroy();
        }

        // A completed download stored under the DASH link in ExoPlayer's download index makes the
        // activity play it as a progressive source, carrying the download's custom cache key.
        DownloadRequest request = new DownloadRequest.Builder("id", android.net.Uri.parse(cases[0][0]))
                .setMimeType("video/mp4").setCustomCacheKey("downloaded").build();
        // The database is closed before start so the activity opens the index on its own.
        try (ExoDatabaseProvider database = new ExoDatabaseProvider(RuntimeEnvironment.getApplication())) {
            new DefaultDownloadIndex(database).putDownload(new Download(request, Download.STATE_COMPLETED, 0, 0, 100, 0, 0));
        }
        start(cases[0][0]);
        MediaSource source = (MediaSource) field("mediaSource");
        assertTrue(source instanceof ProgressiveMediaSource);
        assertEquals("downloaded", source.getMediaItem().playbackProperties.customCacheKey);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rendererDecoderErrorsGiveTheirMessage() throws Exception {
        start(null);
        // The provider is a non-static nested class, so its constructor takes the enclosing
        // VodActivity. It is built by reflection because it is not reachable from here.
        Constructor<?> providerConstructor = Class.forName(VodActivity.class.getName() + "$ErrorMessageProvider")
                .getDeclaredConstructor(VodActivity.class);
        providerConstructor.setAccessible(true);
        ErrorMessageProvider<ExoPlaybackException> provider =
                (ErrorMessageProvider<ExoPlaybackException>) providerConstructor.newInstance(activity);
        Format format = new Format.Builder().setSampleMimeType("video/avc").build();
        // This constructor is not public in ExoPlayer, hence setAccessible.
        Constructor<DecoderQueryException> queryConstructor = DecoderQueryException.class.getDeclaredConstructor(Throwable.class);
        queryConstructor.setAccessible(true);
        MediaCodecInfo codec = MediaCodecInfo.newInstance("c2.test.decoder", "video/avc", "video/avc", null,
                false, false, false, false, false);

        // The expected messages map each case. A decoder-query cause gives the querying error. The
        // secure flag with no decoder names the MIME type in the secure message, and without the
        // flag in the no-decoder message. A known codec gives its name. Any other renderer
        // exception gives the generic text.
        Object[][] cases = {
                {new DecoderInitializationException(format, queryConstructor.newInstance(new Exception()), false, 0),
                        activity.getString(R.string.error_querying_decoders)},
                {new DecoderInitializationException(format, null, true, 0),
                        activity.getString(R.string.error_no_secure_decoder, "video/avc")},
                {new DecoderInitializationException(format, null, false, 0),
                        activity.getString(R.string.error_no_decoder, "video/avc")},
                {new DecoderInitializationException(format, null, false, codec),
                        activity.getString(R.string.error_instantiating_decoder, "c2.test.decoder")},
                {new IllegalStateException(), activity.getString(R.string.error_generic)},
        };
        for (Object[] c : cases) {
            assertEquals(c[1], provider.getErrorMessage(ExoPlaybackException.createForRenderer((Exception) c[0])).second);
        }
        // Source errors always give the generic text, even for an IOException.
        assertEquals(activity.getString(R.string.error_generic),
                provider.getErrorMessage(ExoPlaybackException.createForSource(new java.io.IOException())).second);
    }

    @Test
    public void trackButtonOpensOneDialogWhoseChoiceReachesTheSelector() throws Exception {
        start(wav(500));
        // The track button is checked after playback has ended, when it must be enabled.
        playUntil(Player.STATE_ENDED);
        View button = activity.findViewById(R.id.select_tracks_button);
        assertTrue(button.isEnabled());

        // Two clicks, each followed by an idle, must still leave only one TrackSelectionDialog, so
        // a second click while the dialog is open adds no new one.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrackSelectionDialog).count());

        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).getDialog();
        // These child indices follow the track dialog's view nesting, and the test breaks if that
        // layout changes.
        ViewGroup views = (ViewGroup) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0);
        ViewGroup audioTracks = (ViewGroup) views.getChildAt(0);
        audioTracks.getChildAt(0).performClick(); // "None": the audio renderer is disabled
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DefaultTrackSelector selector = (DefaultTrackSelector) field("trackSelector");
        // After confirming, the selector has renderer 1 disabled and the activity has cleared its
        // open-dialog flag, so the button can open a dialog again.
        assertTrue(selector.getParameters().getRendererDisabled(1));
        assertFalse((Boolean) field("trackDialogOpen"));
    }

    @Test
    public void aspectButtonCyclesResizeModes() {
        start(null);
        PlayerView playerView = activity.findViewById(R.id.player_view);
        // Five clicks visit every mode once. The order is fixed width, fixed height, fill, zoom,
        // and then fit after wrapping.
        int[] modes = {AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
                AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
                AspectRatioFrameLayout.RESIZE_MODE_FIT};
        for (int mode : modes) {
            activity.findViewById(R.id.aspect_ratio).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(mode, playerView.getResizeMode());
        }
    }
}
