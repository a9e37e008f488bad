package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;

import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Stand-in for LibVLC's MediaPlayer, whose engine is native code that cannot load here. It keeps
 * the media, play state, time and video scale that the app sets and reports them back; while it
 * plays, the time moves on up to the media's length. Like LibVLC it sends its events on the main
 * thread: buffering from 0 to 100% when play starts, seekable, time changes, the end, and an
 * error for a media it cannot open. It draws no video. Like LibVLC, a released player refuses a seek.
 */
public class MediaPlayer {
    public static final int SURFACE_SCALES_COUNT = ScaleType.values().length;

    private static final long BUFFERING_MS = 500;
    private static final long TICK_MS = 250;

    public enum ScaleType {
        SURFACE_BEST_FIT,
        SURFACE_FIT_SCREEN,
        SURFACE_FILL,
        SURFACE_16_9,
        SURFACE_4_3,
        SURFACE_ORIGINAL
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class Event {
        public static final int Buffering = 0x103;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;
        public static final int SeekableChanged = 0x269;

        public final int type;
        private final long arg1;
        private final float argf1;

        Event(int type, long arg1, float argf1) {
            this.type = type;
            this.arg1 = arg1;
            this.argf1 = argf1;
        }

        public float getBuffering() {
            return argf1;
        }

        /** As in LibVLC, true for any event whose first argument is set: seekable, or a time past 0. */
        public boolean getSeekable() {
            return arg1 != 0;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IVLCVout vout = new IVLCVout();
    private final Runnable tick = this::tick;
    private EventListener listener;
    private Media media;
    private boolean playing;
    private boolean buffered;
    private boolean released;
    private long time;
    private ScaleType videoScale = ScaleType.SURFACE_BEST_FIT;

    /**
     * The LibVLC argument is ignored.
     */
    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setMedia(Media media) {
        stop();
        this.media = media;
    }

    public void play() {
        if (media == null || playing) {
            return;
        }
        if (media.getDuration() < 0) {
            send(Event.EncounteredError, 0, 0);
            return;
        }
        playing = true;
        if (!buffered) {
            buffered = true;
            send(Event.Buffering, 0, 0);
            handler.postDelayed(() -> {
                send(Event.SeekableChanged, 1, 0);
                send(Event.Buffering, 0, 100);
            }, BUFFERING_MS);
        }
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void stop() {
        pause();
        handler.removeCallbacksAndMessages(null);
        buffered = false;
        time = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        if (released) {
            throw new IllegalStateException("can't get VLCObject instance");
        }
        // Only stores and reports the time; nothing is read. A time past the length stays until
        // the next tick clamps it to the length and ends play.
        this.time = Math.max(0, time);
        send(Event.TimeChanged, this.time, 0);
    }

    /** The media's length in ms, 0 when it is not known. */
    public long getLength() {
        return media == null ? 0 : Math.max(0, media.getDuration());
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    /**
     * The scale is ignored, as no video is drawn.
     */
    public void setScale(float scale) {
    }

    /**
     * The aspect ratio is ignored too.
     */
    public void setAspectRatio(String aspect) {
    }

    public ScaleType getVideoScale() {
        return videoScale;
    }

    public void setVideoScale(ScaleType videoScale) {
        this.videoScale = videoScale;
    }

    /**
     * All arguments are ignored; only the flag that IVLCVout reports is set.
     */
    public void attachViews(VLCVideoLayout surfaceFrame, DisplayManager displayManager, boolean subtitles, boolean textureView) {
        vout.viewsAttached = true;
    }

    /**
     * Frees nothing native; afterwards only setTime refuses calls.
     */
    public void release() {
        stop();
        listener = null;
        released = true;
    }

    private void tick() {
        long length = getLength();
        time += TICK_MS;
        if (length > 0 && time >= length) {
            time = length;
            playing = false;
        }
        send(Event.TimeChanged, time, 0);
        if (playing) {
            handler.postDelayed(tick, TICK_MS);
        } else {
            send(Event.EndReached, 0, 0);
        }
    }

    private void send(int type, long arg1, float argf1) {
        handler.post(() -> {
            if (listener != null) {
                listener.onEvent(new Event(type, arg1, argf1));
            }
        });
    }
}
