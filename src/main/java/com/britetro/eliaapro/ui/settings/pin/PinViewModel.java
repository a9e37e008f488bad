/*
 * Passes the reset and save clicks from the binding on to the navigator screen, adding no logic of
 * its own.
 */
package com.britetro.eliaapro.ui.settings.pin;

import com.britetro.eliaapro.core.base.BaseViewModel;
import com.britetro.eliaapro.data.DataManager;

/**
 * View model of the PIN settings; its layout's buttons call it, and it hands the clicks on to the
 * screen.
 */
public class PinViewModel extends BaseViewModel<PinView> {
    public PinViewModel(DataManager dataManager) {
        super(dataManager);
    }

    public void onPinButtonClick() {
        // Throws if no navigator has been set, so the screen must call setNavigator before its
        // buttons can be pressed.
        getNavigator().onPinButtonClick();
    }

    public void onSavePinClick() {
        getNavigator().onSavePinClick();
    }
}
