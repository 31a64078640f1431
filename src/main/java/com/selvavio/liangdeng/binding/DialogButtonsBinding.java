/*
 * Abstract data-binding base for a dialog layout with a title, a message, and cancel and confirm
 * buttons; a subclass looks up the four views and passes them up, after which they stay fixed as
 * public final fields.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView titleView;

    protected DialogButtonsBinding(Object bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   Button cancelButton,
                                   Button confirmButton,
                                   TextView titleView,
                                   TextView messageView) {
        // localFieldCount is forwarded unchanged, so the subclass decides how many observables it
        // registers.
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }
}
