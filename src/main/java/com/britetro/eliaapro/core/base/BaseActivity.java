/*
 * Gives screens a data-bound layout tied to their view model. onCreate asks the subclass for the
 * view model, sets the content view through DataBindingUtil with the subclass's layout, stores the
 * view model in the variable the subclass names, and runs the bindings at once. A progress spinner
 * can be laid over the content on demand.
 */
package com.britetro.eliaapro.core.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A screen with a data-bound layout: its view model is created first, then the layout is bound
 * and given the view model.
 */
public abstract class BaseActivity<B extends ViewDataBinding, V extends BaseViewModel> extends AppCompatActivity {
    private B viewDataBinding;
    private ProgressBar loadingView;

    public abstract int getLayoutId();

    public abstract V createViewModel();

    /** The binding variable that takes the view model. */
    public abstract int getViewModelId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is made before the layout exists, so createViewModel must not rely on the
        // binding or its views.
        V viewModel = createViewModel();
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        viewDataBinding.setVariable(getViewModelId(), viewModel);
        // Runs bindings now rather than at the next frame, so the views hold their bound state
        // before onCreate returns.
        viewDataBinding.executePendingBindings();
    }

    public B getViewDataBinding() {
        return viewDataBinding;
    }

    public void showLoading() {
        // The spinner is built and added, centred over the content, on the first showLoading only;
        // later calls just make it visible again.
        if (loadingView == null) {
            loadingView = new ProgressBar(this);
            addContentView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Before any showLoading there is no spinner, so the call does nothing.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
