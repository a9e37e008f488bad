package org.videolan.libvlc;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for LibVLC's Media: a local file, whose length Android's MediaMetadataRetriever reads.
 * Anything else, a missing file or a network stream, cannot be opened by the stand-in.
 */
public class Media {
    private final long duration;

    public Media(LibVLC libVLC, Uri uri) {
        // Only the Uri's path is read, so an http Uri gives -1 unless a local file has that path,
        // while LibVLC would open it.
        duration = readDuration(uri.getPath());
    }

    /** The player keeps what it needs of the media; the stand-in holds nothing native to free. */
    public void release() {
    }

    /** The length in ms, 0 when the file does not tell it, -1 when the media cannot be opened. */
    public long getDuration() {
        return duration;
    }

    private static long readDuration(String path) {
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (IllegalArgumentException e) {
            return -1;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
