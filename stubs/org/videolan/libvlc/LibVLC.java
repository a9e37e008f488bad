package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for LibVLC's engine, whose native code cannot load here: it takes the options and the
 * user agent and needs neither, since the stand-in MediaPlayer opens only local files.
 */
public class LibVLC {
    /**
     * Options are ignored; nothing native loads.
     */
    public LibVLC(Context context, List<String> options) {
    }

    public void setUserAgent(String name, String http) {
    }

    public void release() {
    }
}
