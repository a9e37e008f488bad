/*
 * Runs app screens and list adapters inside Robolectric and prints what they show as text lines on
 * standard output. screen and lists only build and lay out views; both hand the result to print,
 * which walks the view tree depth first, so output follows child order. screen takes its target
 * class and stream extras from system properties. lists assembles four ListViews and a two-column
 * grid into one vertical layout, so its header names must stay in the same order as the views it
 * adds.
 */
package com.britetro.eliaapro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.eliaapro.adapter.EpisodeAdapter;
import com.britetro.eliaapro.adapter.LiveAdapter;
import com.britetro.eliaapro.adapter.LiveCatAdapter;
import com.britetro.eliaapro.adapter.MovieAdapter;
import com.britetro.eliaapro.adapter.SeasonAdapter;
import com.britetro.eliaapro.data.model.Episode;
import com.britetro.eliaapro.data.model.LiveCategory;
import com.britetro.eliaapro.data.model.LiveChannel;
import com.britetro.eliaapro.data.model.Movie;
import com.britetro.eliaapro.data.model.Season;
import com.britetro.eliaapro.ui.intro.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Not a test: Robolectric as the app's Android host. screen() starts one screen by its Intent, as
 * Android does, lets it run for a few seconds and prints what it shows, its visible texts and
 * controls; lists() puts each list adapter in its list with a few items and prints the rows. The
 * README gives the commands.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    @Test
    @SuppressWarnings("unchecked")
    public void screen() throws Exception {
        // The activity system property must hold a fully qualified class name. If it is unset,
        // Class.forName gets null and throws, and a missing class throws ClassNotFoundException.
        // The cast is unchecked, so a class that is not an Activity is only rejected later, when
        // buildActivity uses it.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(System.getProperty("activity"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Only these two extras are forwarded. A property that is not set is skipped, so the
        // intent then lacks that key entirely instead of carrying a null value.
        for (String extra : new String[] {"stream_link", "stream_name"}) {
            if (System.getProperty(extra) != null) {
                intent.putExtra(extra, System.getProperty(extra));
            }
        }
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // layout exists before the clock is advanced.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Three hundred 10 ms steps give the screen 3 s of simulated main-thread time. Delayed
        // posts that earlier runnables schedule within that window still fire in time order.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        System.out.println("== " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
        // Only the most recent toast is reported; earlier toasts shown during the 3 s are not
        // printed.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void lists() {
        // IntroActivity only serves as a Context for the adapters and as the window that hosts the
        // built layout.
        Activity activity = Robolectric.setupActivity(IntroActivity.class);
        EpisodeAdapter episodes = new EpisodeAdapter(activity);
        episodes.setEpisodes(List.of(new Episode("1", "Pilot"), new Episode("2", "Homecoming")));
        LiveAdapter channels = new LiveAdapter(activity);
        channels.setChannels(List.of(new LiveChannel("News 24", null, 1, 0, 1), new LiveChannel("Sports", null, 0, 1, 0)));
        LiveCatAdapter categories = new LiveCatAdapter(activity);
        categories.setCategories(List.of(new LiveCategory("News", null, false), new LiveCategory("Adults", null, true)));
        MovieAdapter movies = new MovieAdapter(activity, (view, position) -> System.out.println("clicked " + position));
        movies.setMovies(List.of(new Movie("Alpha", null, "7.4"), new Movie("Beta", null, "9")));

        // The four ListViews from list() have zero height and weight 1, so they share whatever
        // height the grid leaves over.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list(activity, episodes));
        root.addView(list(activity, new SeasonAdapter(activity, List.of(new Season(1), new Season(2)))));
        root.addView(list(activity, channels));
        root.addView(list(activity, categories));
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 2));
        grid.setAdapter(movies);
        root.addView(grid);
        activity.setContentView(root);
        // Measuring and laying out by hand at an exact 1000 × 3000 px makes the lists and the grid
        // create and bind their rows now, so print finds children without waiting for a frame.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 3000);
        // Index i names root's i-th child, so this array must follow the order of the addView
        // calls above.
        String[] names = {"Episodes", "Seasons", "Live channels", "Live categories", "Movies"};
        for (int i = 0; i < names.length; i++) {
            System.out.println("== " + names[i]);
            print(root.getChildAt(i));
        }
    }

    /**
     * A zero height with weight 1 gives each list an equal share of the remaining height, rather
     * than a size based on its own rows.
     */
    private static ListView list(Activity activity, android.widget.ListAdapter adapter) {
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return list;
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree. Containers print
     * nothing themselves and only recurse into their children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getClass().getSimpleName();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // CompoundButton is a subclass of TextView, so checkboxes and switches land in this
            // branch and get a [x] or [ ] marker before their text.
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : "";
            // Text is shown when it is non-empty. Otherwise the hint is shown in parentheses, and
            // with neither nothing is printed. For example, an empty EditText with the hint
            // Password prints "EditText: (Password)".
            String shown = text.length() > 0 ? "" + text.getText() : text.getHint() != null ? "(" + text.getHint() + ")" : null;
            if (shown != null) {
                System.out.println(name + state + (view.isEnabled() ? "" : " (disabled)") + ": " + shown);
            }
        } else if (view instanceof RatingBar) {
            // RatingBar is itself a ProgressBar, so this check must stay ahead of the ProgressBar
            // branch. Otherwise a rating would print as progress such as 3/5.
            System.out.println(name + ": " + ((RatingBar) view).getRating() + " stars");
        } else if (view instanceof ProgressBar) {
            ProgressBar bar = (ProgressBar) view;
            // An indeterminate bar prints "busy"; otherwise it prints progress over maximum, for
            // example "ProgressBar: 40/100".
            System.out.println(name + ": " + (bar.isIndeterminate() ? "busy" : bar.getProgress() + "/" + bar.getMax()));
        } else if (view.getContentDescription() != null) {
            System.out.println(name + (view.isEnabled() ? "" : " (disabled)") + ": " + view.getContentDescription());
        }
    }
}
