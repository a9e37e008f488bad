/*
 * Tests VodVlcActivity using Robolectric's simulated main-thread clock for its timers.
 * ShadowMediaMetadataRetriever gives an empty file a reported length. Helpers start the screen,
 * advance time with idle, and simulate clicks, key presses and user drags; clicks and keys are
 * followed by a short idle so posted UI updates appear. The player is read by reflection from the
 * mediaPlayer field. Times are in milliseconds, and position labels read as hours, minutes and
 * seconds separated by dots.
 */
package com.britetro.eliaapro.ui.vod_vlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.britetro.eliaapro.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.MediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VodVlcActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<VodVlcActivity> controller;
    private VodVlcActivity activity;

    /** Starts the screen on a media file of the given length, past its first buffering. */
    private void start(long lengthMs) throws Exception {
        File media = folder.newFile("movie.mp4");
        // Registers the length, as a decimal string, under the file's path so a metadata lookup on
        // that path reports it.
        ShadowMediaMetadataRetriever.addMetadata(media.getPath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(lengthMs));
        start(media.getPath());
        // One second of simulated time gets the screen through its first buffering, so tests begin
        // with playback running.
        idle(1000);
    }

    private void start(String link) {
        // Both extras are always set. A link to a missing file is how the error test gets its
        // failure.
        Intent intent = new Intent().putExtra("stream_link", link).putExtra("stream_name", "Movie");
        controller = Robolectric.buildActivity(VodVlcActivity.class, intent).setup();
        activity = controller.get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(10);
    }

    private void key(int keyCode) {
        // Only ACTION_DOWN is sent, with no matching ACTION_UP.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        idle(10);
    }

    /** Drags the seek bar as a user would. */
    private void drag(int progress) {
        SeekBar bar = activity.findViewById(R.id.seekVod);
        // The listener is called directly with fromUser true. The bar's own progress is not
        // changed, so only the screen's handling of a user drag is exercised.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** Starts on a media of the given length, pauses, and seeks by holding the bar 1 s. */
    private void startPausedAt(long lengthMs, int positionMs) throws Exception {
        start(lengthMs);
        click(R.id.btnPause);
        drag(positionMs);
        // One second of holding lets the drag's seek apply.
        idle(1000);
    }

    private MediaPlayer player() throws Exception {
        Field field = VodVlcActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(activity);
    }

    @Test
    public void playsTheStreamWithItsNameAndGoesOnWhereItStoppedWhenShownAgain() throws Exception {
        File media = folder.newFile("movie.mp4");
        start(media.getPath());
        idle(100);
        assertEquals("Movie", text(R.id.movie_name));
        // The loading indicator is the second child of the content root, not a view found by id.
        ProgressBar loading = (ProgressBar) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(!player().isPlaying());

        // After 2 s more the loading indicator is gone, playback runs and the position label has
        // moved from zero.
        idle(2000);
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(player().isPlaying());
        assertNotEquals("00.00.00", text(R.id.exo_position));

        long stoppedAt = player().getTime();
        // Stopping and restarting must reattach the video views and resume at or after the
        // position where it stopped.
        controller.pause().stop().restart().resume();
        idle(1000);
        assertTrue(player().getVLCVout().areViewsAttached());
        assertTrue(player().isPlaying() && player().getTime() >= stoppedAt);
    }

    @Test
    public void mediaThatCannotOpenShowsAnError() {
        start(new File(folder.getRoot(), "missing.mp4").getPath());
        idle(100);
        // The expected text ends in a full-width exclamation mark, which must match exactly.
        assertEquals("Play error！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseAndPlayButtonsSwapAndDriveThePlayer() throws Exception {
        start(100_000);
        click(R.id.btnPause);
        assertTrue(visible(R.id.btnPlay) && !visible(R.id.btnPause));
        String position = text(R.id.exo_position);
        idle(2000);
        // While paused, the position label does not change over 2 s.
        assertEquals(position, text(R.id.exo_position));

        click(R.id.btnPlay);
        assertTrue(visible(R.id.btnPause) && !visible(R.id.btnPlay));
        idle(2000);
        assertNotEquals(position, text(R.id.exo_position));
    }

    @Test
    public void seekAppliesOnlyWhenHeldOneSecondAndLabelsReadHoursMinutesSeconds() throws Exception {
        // 3,725,000 ms is 1 h 2 min 5 s, shown as 01.02.05. The second drag comes 900 ms after the
        // first, which restarts the hold; its target shows only after a full second, that is, at
        // 1100 ms and not at 900 ms.
        start(3_725_000);
        click(R.id.btnPause);
        drag(1_000_000);
        idle(900);
        drag(3_725_000);
        idle(900);
        assertNotEquals("01.02.05", text(R.id.exo_position));
        idle(200);
        assertEquals("01.02.05", text(R.id.exo_position));
        assertEquals("01.02.05", text(R.id.exo_duration));
    }

    @Test
    public void rewindAndFastForwardStayInBounds() throws Exception {
        // Paused at 95 s of 100 s: fast-forward is ignored because it would pass the end, while
        // rewind steps back 10 s to 85,000. The media keys behave the same way, and 85 s is
        // labelled 00.01.25.
        startPausedAt(100_000, 95_000);
        click(R.id.exo_ffwd);
        assertEquals(95_000, player().getTime());
        click(R.id.exo_rew);
        assertEquals(85_000, player().getTime());
        key(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        assertEquals(95_000, player().getTime());
        key(KeyEvent.KEYCODE_MEDIA_REWIND);
        assertEquals(85_000, player().getTime());
        assertEquals("00.01.25", text(R.id.exo_position));
    }

    @Test
    public void noRewindForShortMedia() throws Exception {
        // On 10 s media, rewind at 5 s leaves the position unchanged.
        startPausedAt(10_000, 5_000);
        click(R.id.exo_rew);
        assertEquals(5_000, player().getTime());
    }

    @Test
    public void controlsHideAfterEightSecondsAndKeysDriveThePlayer() throws Exception {
        start(100_000);
        // Together with the 1 s spent in start, the controls are still shown at 7.5 s and hidden
        // by 8.5 s.
        idle(6500);
        assertTrue(visible(R.id.player_layout));
        idle(1000);
        assertTrue(!visible(R.id.player_layout));

        // A media key brings the controls back. PAUSE pauses, PLAY_PAUSE toggles and PLAY resumes.
        key(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertTrue(visible(R.id.player_layout));
        assertTrue(!player().isPlaying() && visible(R.id.btnPlay));
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(player().isPlaying() && visible(R.id.btnPause));
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(!player().isPlaying());
        key(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(player().isPlaying());

        // BACK with a drag still pending stops playback and finishes the screen. Idling after
        // destroy lets the pending one-second seek timer come due, and the test passes only if
        // that does not throw.
        drag(50_000);
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(!player().isPlaying());
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        idle(1000);
    }

    @Test
    public void scaleTypeStepsAndWraps() throws Exception {
        start(100_000);
        MediaPlayer.ScaleType[] types = MediaPlayer.ScaleType.values();
        // Click i must give types[i % n], so the screen starts on types[0] and the last click
        // wraps back to it.
        for (int i = 1; i <= types.length; i++) {
            click(R.id.switch_surfaces);
            assertEquals(types[i % types.length], player().getVideoScale());
        }
    }
}
