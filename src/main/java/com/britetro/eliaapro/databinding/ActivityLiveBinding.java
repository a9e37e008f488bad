/*
 * Binds the live layout's root through BaseBinding alone; the binding exposes no views, only the
 * stored view model.
 */
package com.britetro.eliaapro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_live.
 */
public class ActivityLiveBinding extends BaseBinding {
    public ActivityLiveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
