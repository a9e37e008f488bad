package org.videolan.libvlc;

/**
 * Stand-in for LibVLC's video output: the stand-in player draws no video, so there is nothing to
 * size; it keeps only whether views are attached.
 */
public class IVLCVout {
    boolean viewsAttached;

    /**
     * Ignores the size; nothing is drawn.
     */
    public void setWindowSize(int width, int height) {
    }

    public void detachViews() {
        viewsAttached = false;
    }

    public boolean areViewsAttached() {
        return viewsAttached;
    }
}
