package org.videolan.libvlc.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for LibVLC's video layout: the view the video would be drawn in.
 */
public class VLCVideoLayout extends FrameLayout {
    /**
     * Adds no surface views, unlike LibVLC's.
     */
    public VLCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
