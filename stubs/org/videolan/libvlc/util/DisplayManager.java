package org.videolan.libvlc.util;

import android.app.Activity;

/**
 * Stand-in for LibVLC's display manager: the stand-in player draws on no display.
 */
public class DisplayManager {
    /**
     * All arguments are ignored.
     */
    public DisplayManager(Activity activity, Object renderer, boolean textureView, boolean cloneMode, boolean benchmark) {
    }
}
