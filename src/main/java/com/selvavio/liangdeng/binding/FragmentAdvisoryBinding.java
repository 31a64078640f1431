/*
 * Binds fragment_advisory at its root only, passing the component and root view straight to
 * RootBinding with no fields or data.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding for fragment_advisory: AdvisoryFragment finds its views by id, so only the root is bound. */
public class FragmentAdvisoryBinding extends RootBinding {
    public FragmentAdvisoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
