/*
 * Implements the PIN settings screen as a PinView, whose view model is given this fragment as its
 * navigator. A checkbox mirrors the stored PIN-enabled flag and writes it back on each click. A
 * PIN button opens a reset dialog straight away when no PIN is stored. Otherwise it first asks for
 * the current PIN in an unlock dialog. A save action checks the old, new and confirm fields
 * against the stored PIN before replacing it. Every read and write goes through
 * viewModel.getDataManager(), so createViewModel must have assigned viewModel before onCreate and
 * onViewCreated run.
 */
package com.britetro.eliaapro.ui.settings.pin;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.britetro.eliaapro.R;
import com.britetro.eliaapro.core.base.BaseFragment;
import com.britetro.eliaapro.databinding.FragmentUserSettingsBinding;
import com.britetro.eliaapro.factory.ViewModelFactory;
import com.britetro.eliaapro.ui.intro.IntroActivity;

public class PinSettingsFragment extends BaseFragment<FragmentUserSettingsBinding,PinViewModel> implements PinView {

    ViewModelFactory viewModelFactory = new ViewModelFactory();
    FragmentUserSettingsBinding binding;
    PinViewModel viewModel;


    @Override
    public int getViewModelId() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_settings;
    }

    @Override
    public PinViewModel createViewModel() {
        // The factory is a new field per fragment, and ViewModelProviders returns the same
        // PinViewModel instance for this fragment's store across configuration changes.
        viewModel = ViewModelProviders.of(this,viewModelFactory).get(PinViewModel.class);
        return viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The binding must be fetched here, before setupPinToggle, because that method reads the
        // checkbox and focus view from it.
        binding = getViewDataBinding();
        setupPinToggle();
    }

    /**
     * Reuses the generic reset layout and fills in its title, message and button text. The window
     * background is set after create() and before show(), because the window exists only once the
     * dialog is built.
     */
    public void showResetPinDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_reset, null);
        Button resetPinButton = dialogView.findViewById(R.id.btn_reset);
        Button cancelButton=dialogView.findViewById(R.id.btn_cancel);
        TextView textTitle=dialogView.findViewById(R.id.text_title);
        TextView textMessage=dialogView.findViewById(R.id.text_message);


        resetPinButton.setText(getResources().getString(R.string.reset_apps));
        textMessage.setText(getResources().getString(R.string.the_application_and_service));
        textTitle.setText(getResources().getString(R.string.action_reset));

        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Clears the stored username, password, server URL and PIN to null, then opens
        // IntroActivity on top. This fragment's activity is not finished here.
        resetPinButton.setOnClickListener(v -> {
            viewModel.getDataManager().setUsername(null);
            viewModel.getDataManager().setPassword(null);
            viewModel.getDataManager().setServerUrl(null);
            viewModel.getDataManager().setPinCode(null);
            dialog.dismiss();

            Intent intent  = new Intent(requireContext(), IntroActivity.class);
            startActivity(intent);
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setupPinToggle() {
        // The box starts from the stored flag. The click listener fires after the box has toggled,
        // so isChecked() is already the new value that gets stored.
        binding.pinCheckBox.setChecked(viewModel.getDataManager().isPinEnabled());
        binding.pinCheckBox.setOnClickListener(v -> viewModel.getDataManager().setPinEnabled(binding.pinCheckBox.isChecked()));

        binding.initialFocusView.requestFocus();
    }



    public void showToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPinButtonClick() {
        // An empty stored PIN skips the unlock step, because there is nothing to verify.
        if (viewModel.getDataManager().getPinCode().isEmpty()) {
            showResetPinDialog();
        } else {
            showUnlockDialog();
        }
    }

    private void showUnlockDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_unlock, null);
        EditText pinEditText = dialogView.findViewById(R.id.pin_edit_text);
        Button unlockButton = dialogView.findViewById(R.id.btn_unlock);

        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enteredPin = pinEditText.getText().toString();
                String pin = viewModel.getDataManager().getPinCode();
                // An empty entry is rejected even when it would equal the stored PIN. The dialog
                // is dismissed on both paths, so after a wrong PIN the user has to press the PIN
                // button again.
                if (!enteredPin.isEmpty() && enteredPin.equals(pin)) {
                    showResetPinDialog();

                } else {
                    showToast(getString(R.string.incorrect_pin));
                }
                dialog.dismiss();
            }
        });

    }


    @Override
    public void onSavePinClick() {

        // The checks run in a fixed order and stop at the first failure. For example, with stored
        // "12345", old "12345" and new and confirm both "1234", the first two checks pass and the
        // length check fails, so the pin_code_validation toast is shown. If new were empty,
        // invalid_pin would be shown instead.
        String confirmPin= binding.confirmPinEditText.getText().toString();
        String newPin= binding.newPinEditText.getText().toString();
        String oldPin= binding.oldPinEditText.getText().toString();

        String storedOldPin = viewModel.getDataManager().getPinCode();

        if (!storedOldPin.equals(oldPin)) {
            showToast(getString(R.string.different_pin));
            return;
        }
        if (newPin.isEmpty() || confirmPin.isEmpty()) {
            showToast(getString(R.string.invalid_pin));
            return;
        }
        if (newPin.length() < 5 || confirmPin.length() < 5) {
            showToast(getString(R.string.pin_code_validation));
            return;
        }
        if (!newPin.equals(confirmPin)) {
            showToast(getString(R.string.pin_code_mismatch));
            return;
        }

        // The success toast is shown and the fields are cleared before the new PIN is written. All
        // four checks have already passed at this point.
        showToast(getString(R.string.pin_saved));

        binding.oldPinEditText.setText("");
        binding.confirmPinEditText.setText("");
        binding.newPinEditText.setText("");

        viewModel.getDataManager().setPinCode(newPin);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setNavigator(this);
    }


}
