/*
 * Looks up the PIN settings views once at construction and wires the reset and save buttons to the
 * view model that is set later through setVariable.
 */
package com.britetro.eliaapro.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.britetro.eliaapro.R;
import com.britetro.eliaapro.ui.settings.pin.PinViewModel;

/**
 * Binding of layout fragment_user_settings. Its two buttons call the view model.
 */
public class FragmentUserSettingsBinding extends BaseBinding {
    public final CheckBox pinCheckBox;
    public final View initialFocusView;
    public final EditText oldPinEditText;
    public final EditText newPinEditText;
    public final EditText confirmPinEditText;

    public FragmentUserSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each field is null when the layout has no view with that id.
        pinCheckBox = root.findViewById(R.id.pin_check_box);
        initialFocusView = root.findViewById(R.id.initial_focus_view);
        oldPinEditText = root.findViewById(R.id.old_pin_edit_text);
        newPinEditText = root.findViewById(R.id.new_pin_edit_text);
        confirmPinEditText = root.findViewById(R.id.confirm_pin_edit_text);
        // The listeners read viewModel when a click happens, so a view model set after
        // construction is the one called; a click before any view model is set, or with one that
        // is not a PinViewModel, throws.
        root.findViewById(R.id.btn_pin_reset).setOnClickListener(v -> ((PinViewModel) viewModel).onPinButtonClick());
        root.findViewById(R.id.btn_save_pin).setOnClickListener(v -> ((PinViewModel) viewModel).onSavePinClick());
    }
}
