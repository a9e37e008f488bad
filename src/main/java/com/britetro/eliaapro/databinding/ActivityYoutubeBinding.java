/*
 * Binds the YouTube layout's root through BaseBinding alone, keeping the view model and exposing
 * no child views.
 */
package com.britetro.eliaapro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_youtube.
 */
public class ActivityYoutubeBinding extends BaseBinding {
    public ActivityYoutubeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
