/*
 * Shows a search section title. setVariable keeps the SearchTitleViewModel (an object of any other
 * type clears it) and invalidates. executeBindings then copies the model's message into the single
 * TextView and observes that field, so a later set() re-runs the binding.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.search.viewmodel.SearchTitleViewModel;

/** Binding for item_title: the search section title shows the model's message. */
public class ItemTitleBinding extends ViewDataBinding {
    private final TextView title;
    private SearchTitleViewModel model;
    /**
     * A single dirty bit; -1 keeps a bind pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        title = (TextView) bindings[0];
        title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        // A value of the wrong type is treated as no model rather than throwing.
        model = variable instanceof SearchTitleViewModel ? (SearchTitleViewModel) variable : null;
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ObservableField<String> message = model == null ? null : model.getMessage();
        // Registration happens before the null check, so clearing the model also drops the
        // observer on the old message field.
        updateRegistration(0, message);
        // With no model, the title keeps whatever text it last showed.
        if (model == null) return;
        title.setText(message.get());
    }
}
