/*
 * Carries the data manager for the VLC screen, which is its navigator, and keeps a context that
 * the screen passes in through setContext.
 */
package com.britetro.eliaapro.ui.vod_vlc;

import android.content.Context;

import com.britetro.eliaapro.core.base.BaseViewModel;
import com.britetro.eliaapro.data.DataManager;

/**
 * View model of the VLC screen.
 */
public class VodVlcViewModel extends BaseViewModel<VodVlcActivity> {
    private Context context;

    public VodVlcViewModel(DataManager dataManager) {
        super(dataManager);
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
