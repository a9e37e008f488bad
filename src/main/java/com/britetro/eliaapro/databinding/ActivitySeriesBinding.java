/*
 * Binds the series layout's root through BaseBinding alone, keeping the view model and exposing no
 * view fields.
 */
package com.britetro.eliaapro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_series.
 */
public class ActivitySeriesBinding extends BaseBinding {
    public ActivitySeriesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
