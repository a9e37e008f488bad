/*
 * Binds the series info layout's root through BaseBinding alone, keeping the view model and
 * exposing no child views.
 */
package com.britetro.eliaapro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_series_info.
 */
public class ActivitySeriesInfoBinding extends BaseBinding {
    public ActivitySeriesInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
