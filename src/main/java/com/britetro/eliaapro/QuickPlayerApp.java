/*
 * Stores the one Application instance in a static field when the app is created, together with a
 * DataManager over its preferences. It builds ExoPlayer factories from them: the data source
 * carries the stored user agent, and the renderers factory sets how extension decoders rank. The
 * download tracker is made on first request.
 */
package com.britetro.eliaapro;

import android.app.Application;

import com.britetro.eliaapro.data.DataManager;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * The application: it holds the stored settings and builds what the players need.
 */
public class QuickPlayerApp extends Application {
    private static QuickPlayerApp instance;

    private DataManager dataManager;
    private DownloadTracker downloadTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only in onCreate, so getInstance returns null before the application has been
        // created; ViewModelFactory relies on it being set.
        instance = this;
        dataManager = new DataManager(this);
    }

    public static QuickPlayerApp getInstance() {
        return instance;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public DataSource.Factory buildDataSourceFactory() {
        // The user agent is read on every call, so a changed setting reaches the next factory
        // built.
        return new DefaultDataSourceFactory(this, dataManager.getUserAgent());
    }

    public RenderersFactory buildRenderersFactory(boolean preferExtensionRenderer) {
        // true puts extension renderers ahead of the platform ones; false keeps them available but
        // behind the platform ones.
        return new DefaultRenderersFactory(this).setExtensionRendererMode(preferExtensionRenderer
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
    }

    /** Opened on first use, since it reads the download database. */
    public DownloadTracker getDownloadTracker() {
        if (downloadTracker == null) {
            downloadTracker = new DownloadTracker(new DefaultDownloadIndex(new ExoDatabaseProvider(this)));
        }
        return downloadTracker;
    }
}
