/*
 * Turns a root view inflated from one of fourteen app layouts into its generated data-binding
 * class, and answers the reverse and name lookups the data-binding runtime asks of a mapper. Two
 * static tables are filled once at class load: layoutIdLookup maps each layout resource id to a
 * case number from 1 to 14, and tagLookup maps each layout's root tag string back to the layout
 * id. getDataBinder for a single view turns the layout id into a case number, checks the view's
 * tag against that layout's string, and only then constructs the binding. The array form of
 * getDataBinder never builds a binding, and collectDependencies adds the base adapters library's
 * mapper.
 */
package com.britetro.eliaapro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.eliaapro.databinding.ActivityHomeBinding;
import com.britetro.eliaapro.databinding.ActivityIntroBinding;
import com.britetro.eliaapro.databinding.ActivityLiveBinding;
import com.britetro.eliaapro.databinding.ActivityMovieInfoBinding;
import com.britetro.eliaapro.databinding.ActivityMoviesBinding;
import com.britetro.eliaapro.databinding.ActivitySeriesBinding;
import com.britetro.eliaapro.databinding.ActivitySeriesInfoBinding;
import com.britetro.eliaapro.databinding.ActivitySettingsBinding;
import com.britetro.eliaapro.databinding.ActivityVlcVodBinding;
import com.britetro.eliaapro.databinding.ActivityVodBinding;
import com.britetro.eliaapro.databinding.ActivityYoutubeBinding;
import com.britetro.eliaapro.databinding.FragmentPlayerBinding;
import com.britetro.eliaapro.databinding.FragmentUserInfoBinding;
import com.britetro.eliaapro.databinding.FragmentUserSettingsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every layout handled here appears in both static tables and in the switch of getDataBinder. A
 * layout added to only some of them is either not found, or has no matching case and falls into
 * the default branch.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {
    // Maps layout resource ids to the binding index used in getDataBinder
    private static final SparseIntArray layoutIdLookup = new SparseIntArray(14);

    static {
        // Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
        // means the layout is not one of these fourteen. For example, activity_home gives 1 and an
        // unknown id gives 0.
        layoutIdLookup.put(R.layout.activity_home, 1);
        layoutIdLookup.put(R.layout.activity_intro, 2);
        layoutIdLookup.put(R.layout.activity_live, 3);
        layoutIdLookup.put(R.layout.activity_movie_info, 4);
        layoutIdLookup.put(R.layout.activity_movies, 5);
        layoutIdLookup.put(R.layout.activity_series, 6);
        layoutIdLookup.put(R.layout.activity_series_info, 7);
        layoutIdLookup.put(R.layout.activity_settings, 8);
        layoutIdLookup.put(R.layout.activity_vlc_vod, 9);
        layoutIdLookup.put(R.layout.activity_vod, 10);
        layoutIdLookup.put(R.layout.activity_youtube, 11);
        layoutIdLookup.put(R.layout.fragment_player, 12);
        layoutIdLookup.put(R.layout.fragment_user_info, 13);
        layoutIdLookup.put(R.layout.fragment_user_settings, 14);
    }

    // Maps a root view's tag to its layout resource id
    private static final Map<String, Integer> tagLookup = new HashMap<>(14);

    static {
        // Each key is the exact tag the root view of that layout carries, the same strings
        // getDataBinder compares against; the value is the layout resource id that getLayoutId
        // returns.
        tagLookup.put("layout/activity_home_0", R.layout.activity_home);
        tagLookup.put("layout/activity_intro_0", R.layout.activity_intro);
        tagLookup.put("layout/activity_live_0", R.layout.activity_live);
        tagLookup.put("layout/activity_movie_info_0", R.layout.activity_movie_info);
        tagLookup.put("layout/activity_movies_0", R.layout.activity_movies);
        tagLookup.put("layout/activity_series_0", R.layout.activity_series);
        tagLookup.put("layout/activity_series_info_0", R.layout.activity_series_info);
        tagLookup.put("layout/activity_settings_0", R.layout.activity_settings);
        tagLookup.put("layout/activity_vlc_vod_0", R.layout.activity_vlc_vod);
        tagLookup.put("layout/activity_vod_0", R.layout.activity_vod);
        tagLookup.put("layout/activity_youtube_0", R.layout.activity_youtube);
        tagLookup.put("layout/fragment_player_0", R.layout.fragment_player);
        tagLookup.put("layout/fragment_user_info_0", R.layout.fragment_user_info);
        tagLookup.put("layout/fragment_user_settings_0", R.layout.fragment_user_settings);
    }

    /**
     * Builds a fresh one-element list on each call, holding a new mapper from the base adapters
     * library, which is reported as a dependency of this mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id not in the table gives 0, which skips the tag checks and ends at the final
        // return null.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // The tag check comes before the switch, so any listed layout whose root view has no
            // tag fails here with a RuntimeException rather than a per-layout message.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own tag string and otherwise throws
            // IllegalArgumentException naming the layout and the tag received. For example,
            // R.layout.activity_live maps to 3 and a root tagged layout/activity_live_0 yields a
            // new ActivityLiveBinding, while a root tagged layout/activity_vod_0 under the same id
            // throws.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_intro_0".equals(tag)) {
                        return new ActivityIntroBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_live_0".equals(tag)) {
                        return new ActivityLiveBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_movie_info_0".equals(tag)) {
                        return new ActivityMovieInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_movie_info is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_movies_0".equals(tag)) {
                        return new ActivityMoviesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_movies is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_series_0".equals(tag)) {
                        return new ActivitySeriesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_series is invalid. Received: " + tag);
                case 7:
                    if ("layout/activity_series_info_0".equals(tag)) {
                        return new ActivitySeriesInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_series_info is invalid. Received: " + tag);
                case 8:
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                case 9:
                    if ("layout/activity_vlc_vod_0".equals(tag)) {
                        return new ActivityVlcVodBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vlc_vod is invalid. Received: " + tag);
                case 10:
                    if ("layout/activity_vod_0".equals(tag)) {
                        return new ActivityVodBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vod is invalid. Received: " + tag);
                case 11:
                    if ("layout/activity_youtube_0".equals(tag)) {
                        return new ActivityYoutubeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_youtube is invalid. Received: " + tag);
                case 12:
                    if ("layout/fragment_player_0".equals(tag)) {
                        return new FragmentPlayerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_user_info_0".equals(tag)) {
                        return new FragmentUserInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
                case 14:
                    if ("layout/fragment_user_settings_0".equals(tag)) {
                        return new FragmentUserSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_settings is invalid. Received: " + tag);
                // Not reached with the current tables, which hold only the numbers 1 to 14 that
                // the cases cover.
                default:
                    break;
            }
        }
        // Null tells the caller this mapper has no binding for the layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The checks short-circuit left to right, so views[0] is read only for a non-empty array
        // and a listed layout. Null comes back for a null or empty array, an unlisted layout, or a
        // tagged first view.
        if (views == null || views.length == 0 || layoutIdLookup.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only when the layout is listed and the first view has no tag, for example an
        // array of length 2 with an untagged views[0] for activity_home.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Returns 0 for a null tag or the tag of a layout not handled here.
     */
    @Override
    public int getLayoutId(String tag) {
        // Looks the tag up in tagLookup as an exact string match, so layout/activity_vod_0 gives
        // R.layout.activity_vod, but the same name with another suffix gives 0.
        return tagLookup.getOrDefault(tag, 0);
    }

    /**
     * The name of a binding variable: 0 stands for all of them, 1 is the screen's view model.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Any id other than 0 and 1 yields null.
        switch (localId) {
            case 0:
                return "_all";
            case 1:
                return "viewModel";
            default:
                return null;
        }
    }
}
