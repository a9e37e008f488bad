/*
 * Checks the list adapters by hosting each one in a real ListView or RecyclerView on IntroActivity
 * and reading the bound rows by view id. Each test builds its adapter and passes it through list
 * or show. Only then can it read children by position, because rows exist only after the manual
 * measure and layout. The channel test also writes a small PNG to a temporary folder and waits for
 * the row image to replace the placeholder. Several tests cover how adapters treat null, empty or
 * out-of-range input.
 */
package com.britetro.eliaapro.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.eliaapro.R;
import com.britetro.eliaapro.data.model.Episode;
import com.britetro.eliaapro.data.model.LiveCategory;
import com.britetro.eliaapro.data.model.LiveChannel;
import com.britetro.eliaapro.data.model.Movie;
import com.britetro.eliaapro.data.model.Season;
import com.britetro.eliaapro.ui.intro.IntroActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Gives each test a fresh directory, deleted when the test ends, for the logo file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;

    @Before
    public void setUp() {
        // A new activity for every test, so views and adapters never carry over between tests.
        activity = Robolectric.setupActivity(IntroActivity.class);
    }

    /**
     * The generic return lets callers keep the concrete ListView or RecyclerView type. Setting the
     * content view first attaches the list to the window before it is measured.
     */
    private <T extends ViewGroup> T show(T list) {
        activity.setContentView(list);
        layout(list);
        return list;
    }

    /**
     * ListView creates children only for rows that fit on screen. The tests rely on a 2000 px
     * height being enough for every row they read, up to index 6 in the channel test.
     */
    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    private ListView list(ListAdapter adapter) {
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        return show(list);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * has no such id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void episodeRowsShowNumberAndName() {
        EpisodeAdapter adapter = new EpisodeAdapter(activity);
        adapter.setEpisodes(Arrays.asList(new Episode("1", "Pilot"), new Episode("2", "The Return")));
        // With no scrolling, child 1 is the second adapter item.
        View row = list(adapter).getChildAt(1);
        assertEquals("2", text(row, R.id.episode_num));
        assertEquals("The Return", text(row, R.id.episode_name));
    }

    @Test
    public void seasonRowsShowSeasonNumber() {
        View row = list(new SeasonAdapter(activity, Arrays.asList(new Season(1), new Season(2)))).getChildAt(1);
        assertEquals("2", text(row, R.id.episode_num));
        assertEquals("Season 2", text(row, R.id.episode_name));
    }

    @Test
    public void channelRowsShowNumberMarkersAndLogo() throws Exception {
        File logo = folder.newFile("logo.png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<LiveChannel> channels = new ArrayList<>();
        // Seven identical rows are built, and then the last one is swapped for a channel with
        // different flags, so only row 6 shows markers.
        for (int i = 0; i < 7; i++) {
            channels.add(new LiveChannel("Channel " + i, logo.getPath(), 0, 0, 0));
        }
        LiveChannel last = new LiveChannel("News", logo.getPath(), 1, 0, 1);
        channels.set(6, last);
        LiveAdapter adapter = new LiveAdapter(activity);
        adapter.setChannels(channels);
        ListView list = list(adapter);
        View row = list.getChildAt(6);
        // Row index 6 reads 007: the shown number is the position plus one, zero-padded to three
        // digits.
        assertEquals("007", text(row, R.id.channel_number));
        assertEquals("News", text(row, R.id.channel_name));
        // For the constructor values 1, 0, 1 the row shows the favourite and archive markers but
        // hides the lock.
        assertEquals(View.VISIBLE, visibility(row, R.id.channel_fav));
        assertEquals(View.GONE, visibility(row, R.id.channel_lock));
        assertEquals(View.VISIBLE, visibility(row, R.id.channel_archive));

        adapter.setChannelFavourite(last, 0);
        adapter.setChannelLock(last, 1);
        // The changed flags appear only after this new layout pass rebinds row 6, which is why the
        // row is fetched again.
        layout(list);
        row = list.getChildAt(6);
        assertEquals(View.GONE, visibility(row, R.id.channel_fav));
        assertEquals(View.VISIBLE, visibility(row, R.id.channel_lock));

        Drawable placeholder = activity.getDrawable(R.drawable.placeholder);
        android.widget.ImageView image = row.findViewById(R.id.channel_image);
        // Polls at most 200 times, about 2 s of real sleep, running main-looper work each round.
        // It stops once the image's intrinsic width differs from the placeholder's, which shows
        // the PNG has been loaded into the view.
        for (int i = 0; i < 200 && image.getDrawable().getIntrinsicWidth() == placeholder.getIntrinsicWidth(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotEquals(placeholder.getIntrinsicWidth(), image.getDrawable().getIntrinsicWidth());

        // On an adapter that holds no channels, the setters leave the object untouched. It keeps
        // favourite 0 and lock 1 from the calls above, so changes only reach channels in the
        // adapter's own list.
        LiveAdapter empty = new LiveAdapter(activity);
        empty.setChannels(Collections.emptyList());
        empty.setChannelFavourite(last, 1);
        empty.setChannelLock(last, 0);
        assertEquals(0, last.getFavorite());
        assertEquals(1, last.getLocked());
    }

    @Test
    public void categoryRowsShowNumberAndLockOnly() {
        List<LiveCategory> categories = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            categories.add(new LiveCategory("Category " + i, null, i == 4));
        }
        LiveCatAdapter adapter = new LiveCatAdapter(activity);
        adapter.setCategories(categories);
        ListView list = list(adapter);
        View row = list.getChildAt(4);
        // Category numbers are the position plus one padded to two digits, so index 4 reads 05.
        assertEquals("05", text(row, R.id.channel_number));
        assertEquals("Category 4", text(row, R.id.channel_name));
        assertEquals(View.VISIBLE, visibility(row, R.id.channel_lock));
        // Only the category built with i == 4 is locked, so the row above it hides the lock
        // marker.
        assertEquals(View.GONE, visibility(list.getChildAt(3), R.id.channel_lock));
        assertEquals(View.GONE, visibility(row, R.id.channel_fav));
        assertEquals(View.GONE, visibility(row, R.id.channel_archive));

        assertSame(categories.get(2), adapter.getCategory(2));
        adapter.setCategories(categories.subList(0, 1));
        // With a one-item list, the out-of-range position 3 falls back to the first item rather
        // than failing; a null list makes getCategory return null.
        assertSame(categories.get(0), adapter.getCategory(3));
        adapter.setCategories(null);
        assertNull(adapter.getCategory(0));
    }

    @Test
    public void movieGridShowsTitlesRatingsAndReportsClicks() {
        List<Integer> clicked = new ArrayList<>();
        MovieAdapter adapter = new MovieAdapter(activity, (view, position) -> clicked.add(position));
        // The rating 7.4 shows as 3.7 stars, half its value, and the unparsable n/a shows 0 stars.
        adapter.setMovies(Arrays.asList(new Movie("Alpha", null, "7.4"), new Movie("Beta", null, "n/a")));
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 2));
        grid.setAdapter(adapter);
        show(grid);

        View second = grid.getChildAt(1);
        assertEquals("Alpha", text(grid.getChildAt(0), R.id.movie_title));
        assertEquals(3.7f, ((MaterialRatingBar) grid.getChildAt(0).findViewById(R.id.movie_rating)).getRating(), 0.01f);
        assertEquals(0f, ((MaterialRatingBar) second.findViewById(R.id.movie_rating)).getRating(), 0f);
        // A click on the second cell reports position 1 through the listener passed to the
        // adapter.
        second.performClick();
        assertEquals(Collections.singletonList(1), clicked);

        // Passing null keeps the previous two movies, so the count stays 2.
        adapter.setMovies(null);
        assertEquals(2, adapter.getItemCount());
    }
}
