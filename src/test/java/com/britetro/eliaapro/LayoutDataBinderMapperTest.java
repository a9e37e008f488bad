/*
 * Checks the layout mapper under Robolectric. Every app layout inflated through DataBindingUtil
 * must come back as its own binding class. For lookups that do not match, the mapper must return
 * null, throw, or name the tag it received.
 */
package com.britetro.eliaapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.eliaapro.databinding.*;
import com.britetro.eliaapro.ui.intro.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutDataBinderMapperTest {
    /**
     * A real activity provides a themed inflater and a context for the plain views built below.
     */
    private final Activity activity = Robolectric.setupActivity(IntroActivity.class);
    private final LayoutDataBinderMapper mapper = new LayoutDataBinderMapper();

    @Test
    public void eachLayoutInflatesToItsBinding() {
        // Each row pairs a layout with the binding class expected for it, and each layout is
        // inflated with no parent.
        Object[][] layouts = {
                {R.layout.activity_home, ActivityHomeBinding.class},
                {R.layout.activity_intro, ActivityIntroBinding.class},
                {R.layout.activity_live, ActivityLiveBinding.class},
                {R.layout.activity_movie_info, ActivityMovieInfoBinding.class},
                {R.layout.activity_movies, ActivityMoviesBinding.class},
                {R.layout.activity_series, ActivitySeriesBinding.class},
                {R.layout.activity_series_info, ActivitySeriesInfoBinding.class},
                {R.layout.activity_settings, ActivitySettingsBinding.class},
                {2131558438, ActivityVlcVodBinding.class},
                {R.layout.activity_vod, ActivityVodBinding.class},
                {R.layout.activity_youtube, ActivityYoutubeBinding.class},
                {R.layout.fragment_player, FragmentPlayerBinding.class},
                {R.layout.fragment_user_info, FragmentUserInfoBinding.class},
                {R.layout.fragment_user_settings, FragmentUserSettingsBinding.class},
        };
        LayoutInflater inflater = activity.getLayoutInflater();
        for (Object[] layout : layouts) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (int) layout[0], null, false);
            assertEquals(layout[1], binding.getClass());
        }
        // A layout inflated without DataBindingUtil can still be bound afterwards, because bind
        // picks the class from the tag on the root.
        View plain = inflater.inflate(R.layout.activity_vod, null);
        assertEquals(ActivityVodBinding.class, DataBindingUtil.bind(plain).getClass());
    }

    @Test
    public void wrongTagMissingTagAndUnknownIdFollowTheMapperRules() {
        View untagged = new View(activity);
        View tagged = new View(activity);
        // This tag belongs to the intro layout, so it matches neither of the layouts requested
        // below.
        tagged.setTag("layout/activity_intro_0");
        // A layout the mapper does not handle gives null, whatever tag the view carries.
        assertNull(mapper.getDataBinder(null, tagged, R.layout.list_item_movie));
        // A handled layout whose root carries no tag throws.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, untagged, R.layout.activity_home));
        IllegalArgumentException wrong = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, tagged, R.layout.activity_home));
        // The message ends with the tag that was found, which shows which layout the view really
        // came from.
        assertTrue(wrong.getMessage().endsWith("Received: layout/activity_intro_0"));

        // The array form returns null for a null or empty array, an unhandled layout, or a
        // mismatched tag; only an untagged view with a handled layout throws.
        assertNull(mapper.getDataBinder(null, (View[]) null, R.layout.activity_home));
        assertNull(mapper.getDataBinder(null, new View[0], R.layout.activity_home));
        assertNull(mapper.getDataBinder(null, new View[] {untagged}, R.layout.list_item_movie));
        assertNull(mapper.getDataBinder(null, new View[] {tagged}, R.layout.activity_home));
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View[] {untagged}, R.layout.activity_home));
    }
}
