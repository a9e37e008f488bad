/*
 * Binds the layout's root through BaseBinding and looks up its video container once, at
 * construction; the field is null if the layout lacks that id.
 */
package com.britetro.eliaapro.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.britetro.eliaapro.R;

/**
 * Binding of layout activity_vod.
 */
public class ActivityVodBinding extends BaseBinding {
    public final FrameLayout videoLayout;

    public ActivityVodBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        videoLayout = root.findViewById(R.id.video_layout);
    }
}
