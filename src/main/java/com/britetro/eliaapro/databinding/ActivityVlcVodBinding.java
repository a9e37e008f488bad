/*
 * Binds the VLC layout's root through BaseBinding alone, keeping the view model and exposing no
 * view fields.
 */
package com.britetro.eliaapro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_vlc_vod.
 */
public class ActivityVlcVodBinding extends BaseBinding {
    public ActivityVlcVodBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
