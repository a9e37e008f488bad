/*
 * Binds the user info layout's root through BaseBinding, which stores the view model; no child
 * views are looked up.
 */
package com.britetro.eliaapro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fragment_user_info.
 */
public class FragmentUserInfoBinding extends BaseBinding {
    public FragmentUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
