package org.videolan.libvlc;

/**
 * Stand-in for LibVLC's video output: the stand-in player draws no video, so there is nothing to
 * size or detach.
 */
public class IVLCVout {
    public void setWindowSize(int width, int height) {
    }

    public void detachViews() {
    }
}
