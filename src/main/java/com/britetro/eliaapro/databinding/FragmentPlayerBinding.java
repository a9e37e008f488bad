/*
 * Binds the player fragment layout's root through BaseBinding alone, keeping the view model and
 * exposing no view fields.
 */
package com.britetro.eliaapro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fragment_player.
 */
public class FragmentPlayerBinding extends BaseBinding {
    public FragmentPlayerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
