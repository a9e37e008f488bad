/*
 * Base for view models that read the data manager given at construction and call back into their
 * screen through a navigator of type N.
 */
package com.britetro.eliaapro.core.base;

import androidx.lifecycle.ViewModel;

import com.britetro.eliaapro.data.DataManager;

/**
 * A screen's view model: it reaches the stored data through the data manager and calls back into
 * its screen, the navigator.
 */
public abstract class BaseViewModel<N> extends ViewModel {
    private final DataManager dataManager;
    private N navigator;

    protected BaseViewModel(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    /**
     * Null until setNavigator has been called, so callers reaching it earlier get null.
     */
    public N getNavigator() {
        return navigator;
    }

    public void setNavigator(N navigator) {
        this.navigator = navigator;
    }
}
