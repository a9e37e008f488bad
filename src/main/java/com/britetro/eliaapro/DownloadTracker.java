/*
 * Finds a stream's completed download by scanning ExoPlayer's download index for a request whose
 * URI equals the one asked for. The index is handed in at construction and is only read here.
 */
package com.britetro.eliaapro;

import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadRequest;

import java.io.IOException;

/**
 * Tells which streams have been downloaded, from ExoPlayer's download index.
 */
public class DownloadTracker {
    private static final String TAG = "DownloadTracker";

    private final DownloadIndex downloadIndex;

    public DownloadTracker(DownloadIndex downloadIndex) {
        this.downloadIndex = downloadIndex;
    }

    /**
     * The request of the finished download of this URI, or null when there is none.
     */
    public DownloadRequest getDownloadRequest(Uri uri) {
        // The cursor holds completed downloads only, and try-with-resources closes it on every
        // path, including the early return.
        try (DownloadCursor cursor = downloadIndex.getDownloads(Download.STATE_COMPLETED)) {
            while (cursor.moveToNext()) {
                DownloadRequest request = cursor.getDownload().request;
                // The first match in cursor order wins, and Uri.equals compares the whole URI
                // text, so two spellings of one address do not match.
                if (request.uri.equals(uri)) {
                    return request;
                }
            }
        } catch (IOException e) {
            // A failed read is logged and treated like a missing download, so callers get null in
            // both cases.
            Log.e(TAG, "Cannot read the download index", e);
        }
        return null;
    }
}
