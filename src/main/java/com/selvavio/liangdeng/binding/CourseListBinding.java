/*
 * Holds the SuperRecyclerView that a subclass passes in, exposing it as a final public field after
 * handing the binding component, root and local field count to ViewDataBinding.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draroro.superrecyclerview.SuperRecyclerView;

/** Base of SuperRecyclerBinding (fragment_course_sub), the type CourseListFragment holds. */
public abstract class CourseListBinding extends ViewDataBinding {
    public final SuperRecyclerView recyclerView;

    protected CourseListBinding(Object _bindingComponent, View _root, int _localFieldCount, SuperRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
