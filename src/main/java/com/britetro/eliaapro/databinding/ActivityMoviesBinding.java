/*
 * Binds the movies layout's root through BaseBinding, which stores the view model; no child views
 * are looked up.
 */
package com.britetro.eliaapro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_movies.
 */
public class ActivityMoviesBinding extends BaseBinding {
    public ActivityMoviesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
