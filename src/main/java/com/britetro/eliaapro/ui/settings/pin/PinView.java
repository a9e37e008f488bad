/*
 * Callbacks that a PIN screen implements for its reset and save buttons.
 */
package com.britetro.eliaapro.ui.settings.pin;

/**
 * What the PIN settings buttons ask of their screen.
 */
public interface PinView {
    void onPinButtonClick();

    void onSavePinClick();
}
