/*
 * Builds the three view models the app knows, each with the application's one DataManager, and
 * refuses any other class.
 */
package com.britetro.eliaapro.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.britetro.eliaapro.QuickPlayerApp;
import com.britetro.eliaapro.data.DataManager;
import com.britetro.eliaapro.ui.settings.pin.PinViewModel;
import com.britetro.eliaapro.ui.vod_exo.VodViewModel;
import com.britetro.eliaapro.ui.vod_vlc.VodVlcViewModel;

/**
 * Creates the screens' view models with the application's data manager.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final DataManager dataManager;

    public ViewModelFactory() {
        // Needs QuickPlayerApp.onCreate to have run, since getInstance returns null before that.
        dataManager = QuickPlayerApp.getInstance().getDataManager();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Classes are compared exactly, so a subclass of a listed view model falls through to the
        // exception.
        if (modelClass == PinViewModel.class) {
            return (T) new PinViewModel(dataManager);
        }
        if (modelClass == VodViewModel.class) {
            return (T) new VodViewModel(dataManager);
        }
        if (modelClass == VodVlcViewModel.class) {
            return (T) new VodVlcViewModel(dataManager);
        }
        // Any other class, such as a new view model not added here, fails with its name in the
        // message.
        throw new IllegalArgumentException("Unknown view model: " + modelClass.getName());
    }
}
