/*
 * Binds the intro layout's root through BaseBinding, which keeps the view model; no child views
 * are looked up.
 */
package com.britetro.eliaapro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_intro.
 */
public class ActivityIntroBinding extends BaseBinding {
    public ActivityIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
