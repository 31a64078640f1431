/*
 * Binds fragment_course at its root only, passing the component and root view straight to
 * RootBinding with no fields or data.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding for fragment_course: CategoryTabFragment finds its views by id, so only the root is bound. */
public class FragmentCourseBinding extends RootBinding {
    public FragmentCourseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
