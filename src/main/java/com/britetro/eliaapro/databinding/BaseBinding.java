/*
 * Shared base of every binding in this app: one untyped view-model slot, a tagged root, and
 * binding steps that do nothing.
 */
package com.britetro.eliaapro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * What the data-binding compiler would write into every binding of this app: the layout's root is
 * tagged with its binding, and the one variable, the screen's view model (id 1), is kept. The
 * layouts bind no expressions, so there is never anything pending to execute.
 */
public abstract class BaseBinding extends ViewDataBinding {
    /** The variable id of the view model. */
    private static final int VIEW_MODEL = 1;

    /**
     * Holds whatever was passed for id 1, untyped; subclasses cast it to the view model class
     * their layout calls.
     */
    protected Object viewModel;

    protected BaseBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the count of observed local fields, zero because no expression
        // observes anything.
        super(bindingComponent, root, 0);
        // The tag on the root lets DataBindingUtil.bind and getBinding find this binding from the
        // view.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Other ids are refused with false, which is what data binding expects for a variable the
        // layout does not declare.
        if (variableId != VIEW_MODEL) {
            return false;
        }
        viewModel = value;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
