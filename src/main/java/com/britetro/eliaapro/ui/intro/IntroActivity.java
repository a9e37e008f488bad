/*
 * Shows the intro layout with a plain setContentView, so this class attaches no binding and no
 * view model.
 */
package com.britetro.eliaapro.ui.intro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.britetro.eliaapro.R;

/**
 * The first screen of a new or reset app.
 */
public class IntroActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
    }
}
