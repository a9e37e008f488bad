/*
 * Exercises the PIN settings screen in SettingsActivity against the app's shared DataManager.
 * Values are stored before start so the screen reads them when it is created. Helpers fill the
 * three PIN fields and press save, or press the reset button and return the dialog that opens.
 * Results are read back through the latest toast, DataManager, the app_prefs preferences and the
 * next started activity. Reset has two paths: with no PIN stored it goes straight to a confirm
 * dialog, while a stored PIN first requires an unlock dialog.
 */
package com.britetro.eliaapro.ui.settings.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.britetro.eliaapro.QuickPlayerApp;
import com.britetro.eliaapro.R;
import com.britetro.eliaapro.data.DataManager;
import com.britetro.eliaapro.ui.intro.IntroActivity;
import com.britetro.eliaapro.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinSettingsFragmentTest {
    /**
     * Writes through this manager must come before start(), because the screen reads stored values
     * when it is created.
     */
    private final DataManager dataManager = QuickPlayerApp.getInstance().getDataManager();
    private SettingsActivity activity;

    private void start() {
        // setup() runs the full lifecycle, so the settings views exist before findViewById is
        // called.
        activity = Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup().get();
    }

    private String string(int id) {
        return activity.getString(id);
    }

    private void save(String oldPin, String newPin, String confirmPin) {
        ((EditText) activity.findViewById(R.id.old_pin_edit_text)).setText(oldPin);
        ((EditText) activity.findViewById(R.id.new_pin_edit_text)).setText(newPin);
        ((EditText) activity.findViewById(R.id.confirm_pin_edit_text)).setText(confirmPin);
        activity.findViewById(R.id.btn_save_pin).performClick();
    }

    /**
     * The returned dialog is the unlock dialog when a PIN is stored and the reset dialog
     * otherwise.
     */
    private AlertDialog clickPinButton() {
        activity.findViewById(R.id.btn_pin_reset).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void pinLockFollowsTheBox() {
        dataManager.setPinEnabled(true);
        start();
        CheckBox box = activity.findViewById(R.id.pin_check_box);
        assertTrue(box.isChecked());
        box.performClick();
        assertFalse(dataManager.isPinEnabled());
    }

    @Test
    public void pinIsSavedOnlyWhenEveryCheckPasses() {
        start();
        // No PIN is stored yet, so an empty old PIN is accepted. A successful save also clears the
        // new-PIN field.
        save("", "12345", "12345");
        assertEquals(string(R.string.pin_saved), ShadowToast.getTextOfLatestToast());
        assertEquals("12345", dataManager.getPinCode());
        assertEquals("", ((EditText) activity.findViewById(R.id.new_pin_edit_text)).getText().toString());

        // Each row holds the old, new and confirm values and then the expected toast. In order: a
        // wrong old PIN, an empty new PIN, a four-digit PIN where five were accepted above, and a
        // confirm that does not match.
        String[][] rejected = {
                {"", "54321", "54321", string(R.string.different_pin)},
                {"12345", "", "54321", string(R.string.invalid_pin)},
                {"12345", "5432", "5432", string(R.string.pin_code_validation)},
                {"12345", "54321", "54320", string(R.string.pin_code_mismatch)},
        };
        for (String[] attempt : rejected) {
            save(attempt[0], attempt[1], attempt[2]);
            assertEquals(attempt[3], ShadowToast.getTextOfLatestToast());
            // A rejected attempt never changes the stored PIN.
            assertEquals("12345", dataManager.getPinCode());
        }
    }

    @Test
    public void resetWithoutPinClearsLoginAndOpensIntro() {
        dataManager.setUsername("user");
        dataManager.setPassword("secret");
        dataManager.setServerUrl("http://localhost/");
        start();
        AlertDialog dialog = clickPinButton();
        assertEquals(string(R.string.action_reset), ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        dialog.findViewById(R.id.btn_reset).performClick();
        // Runs the work posted by the reset click before the results are checked.
        shadowOf(activity.getMainLooper()).idle();

        // Mode 0 is MODE_PRIVATE. Reset must leave this file with no keys at all, including the
        // login values stored above.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0);
        assertTrue(prefs.getAll().isEmpty());
        assertEquals("", dataManager.getPinCode());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resetWithPinAsksForItFirst() {
        dataManager.setPinCode("12345");
        start();
        // An empty PIN and a wrong PIN both give the incorrect_pin toast and close the unlock
        // dialog. No other dialog replaces it, so it stays the latest one.
        for (String wrong : new String[] {"", "54321"}) {
            AlertDialog unlock = clickPinButton();
            ((EditText) unlock.findViewById(R.id.pin_edit_text)).setText(wrong);
            unlock.findViewById(R.id.btn_unlock).performClick();
            assertEquals(string(R.string.incorrect_pin), ShadowToast.getTextOfLatestToast());
            assertFalse(unlock.isShowing());
            assertEquals(unlock, ShadowAlertDialog.getLatestDialog());
        }
        // The correct PIN opens the reset dialog. Cancelling it keeps the PIN and starts no
        // activity.
        AlertDialog unlock = clickPinButton();
        ((EditText) unlock.findViewById(R.id.pin_edit_text)).setText("12345");
        unlock.findViewById(R.id.btn_unlock).performClick();
        AlertDialog reset = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(reset.isShowing());
        assertTrue(reset.findViewById(R.id.btn_reset) != null);

        reset.findViewById(R.id.btn_cancel).performClick();
        assertFalse(reset.isShowing());
        assertEquals("12345", dataManager.getPinCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
