/*
 * Sets the settings layout with a plain setContentView; this class makes no binding or view model
 * of its own.
 */
package com.britetro.eliaapro.ui.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.britetro.eliaapro.R;

/**
 * The settings screen; its layout holds the PIN settings.
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }
}
