/*
 * Reads and writes the app's settings in one private SharedPreferences file. Each setter writes a
 * single key with apply, which saves asynchronously. The getters fall back to defaults, and the
 * user agent falls back in a chain: the stored user agent, then the stored app name, then the app
 * label.
 */
package com.britetro.eliaapro.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.britetro.eliaapro.R;

/**
 * The app's stored settings, kept in SharedPreferences. A value set to null is removed.
 */
public class DataManager {
    /**
     * Renaming the file or any key leaves values saved under the old names out of reach of these
     * getters.
     */
    private static final String PREFS_NAME = "app_prefs";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_PIN_CODE = "pin_code";
    private static final String KEY_PIN_ENABLED = "pin_enabled";
    private static final String KEY_APP_NAME = "app_name";
    private static final String KEY_USER_AGENT = "user_agent";

    private final Context context;
    private final SharedPreferences preferences;

    public DataManager(Context context) {
        // The context is kept so that the default app name can be resolved later.
        this.context = context;
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setUsername(String username) {
        preferences.edit().putString(KEY_USERNAME, username).apply();
    }

    public void setPassword(String password) {
        preferences.edit().putString(KEY_PASSWORD, password).apply();
    }

    public void setServerUrl(String serverUrl) {
        preferences.edit().putString(KEY_SERVER_URL, serverUrl).apply();
    }

    /** "" when no PIN is set. */
    public String getPinCode() {
        return preferences.getString(KEY_PIN_CODE, "");
    }

    public void setPinCode(String pinCode) {
        preferences.edit().putString(KEY_PIN_CODE, pinCode).apply();
    }

    public boolean isPinEnabled() {
        // Defaults to false, so the PIN stays off until setPinEnabled(true) has been stored.
        return preferences.getBoolean(KEY_PIN_ENABLED, false);
    }

    public void setPinEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_PIN_ENABLED, enabled).apply();
    }

    /** The app's label unless another name is stored. */
    public String getAppName() {
        // The default label is resolved on every call, so it follows the current configuration's
        // string.
        return preferences.getString(KEY_APP_NAME, context.getString(R.string.app_name));
    }

    /** The app name unless another user agent is stored. */
    public String getUserAgent() {
        // Example: with neither key stored it returns the app label; with only an app name stored
        // it returns that name.
        return preferences.getString(KEY_USER_AGENT, getAppName());
    }
}
