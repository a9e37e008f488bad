/*
 * Gives fragments a data-bound layout. The view model is created once in onCreate and kept when
 * the view is rebuilt, while each onCreateView inflates a fresh binding and hands it that same
 * view model.
 */
package com.britetro.eliaapro.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * A fragment with a data-bound layout: its view model is created in onCreate, and the layout,
 * bound in onCreateView, is given the view model.
 */
public abstract class BaseFragment<B extends ViewDataBinding, V extends BaseViewModel> extends Fragment {
    private B viewDataBinding;
    private V viewModel;

    public abstract int getLayoutId();

    /** The binding variable that takes the view model. */
    public abstract int getViewModelId();

    public abstract V createViewModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        viewDataBinding.setVariable(getViewModelId(), viewModel);
        viewDataBinding.executePendingBindings();
        return viewDataBinding.getRoot();
    }

    /**
     * Null before the first onCreateView; after the view is recreated it returns the newest
     * binding.
     */
    public B getViewDataBinding() {
        return viewDataBinding;
    }
}
