/*
 * Binding for the no-data layout. The constructor maps the views under the root, clears the root's
 * tag so it is not mapped again, and stores this binding on the root through setRootTag. It then
 * invalidates itself. With no variables and no observed fields, executing bindings only clears the
 * dirty flag, so the binding mainly gives a parent layout access to getRoot.
 */
package com.jalrotro.aibei.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding for the included no-data layout, which binds no variables.
 */
public class LayoutNoDataBinding extends android.databinding.ViewDataBinding {

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public LayoutNoDataBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, and invalidateAll then narrows it to bit 1.
        // hasPendingBindings reports true until executeBindings clears it.
        mDirtyFlags = -1L;
        // The count 1 sizes the mapped array for the root alone. Null include and id tables mean
        // no child views get fields.
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutNoDataBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that lacks this layout's root tag. A wrong view then fails here with
        // its actual tag in the message, not later in the LinearLayout cast.
        if (!"layout/layout_no_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutNoDataBinding(bindingComponent, view);
    }
}
