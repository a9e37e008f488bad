/*
 * Carries the data manager for the ExoPlayer screen, which it calls back as its navigator.
 */
package com.britetro.eliaapro.ui.vod_exo;

import com.britetro.eliaapro.core.base.BaseViewModel;
import com.britetro.eliaapro.data.DataManager;

/**
 * View model of the ExoPlayer screen.
 */
public class VodViewModel extends BaseViewModel<VodActivity> {
    public VodViewModel(DataManager dataManager) {
        super(dataManager);
    }
}
