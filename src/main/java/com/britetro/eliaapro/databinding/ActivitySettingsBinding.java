/*
 * Binds the settings layout's root through BaseBinding, which stores the view model; no child
 * views are looked up.
 */
package com.britetro.eliaapro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_settings.
 */
public class ActivitySettingsBinding extends BaseBinding {
    public ActivitySettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
