/*
 * Abstract data-binding base for course item layouts: it keeps the item's view model for
 * subclasses and passes construction straight to ViewDataBinding.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.course.item.CourseItemViewModel;

/**
 * 课程
 */
public abstract class CourseBaseBinding extends ViewDataBinding {
    protected CourseItemViewModel viewModel;


    protected CourseBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


}
