/*
 * Binds the movie info layout's root through BaseBinding alone, keeping the view model and
 * exposing no child views.
 */
package com.britetro.eliaapro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_movie_info.
 */
public class ActivityMovieInfoBinding extends BaseBinding {
    public ActivityMovieInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
