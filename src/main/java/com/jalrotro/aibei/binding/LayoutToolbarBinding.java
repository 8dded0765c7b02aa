/*
 * Binding for the toolbar layout, which has no variables. Construction maps the root into slot 0
 * and the title, found by its id, into slot 1, and exposes the title as a public field. It then
 * stores this binding on the root and marks itself dirty. Rebinding only clears the dirty flag, so
 * the binding's use is reaching tvTitle, as DiaryFragment does.
 */
package com.jalrotro.aibei.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.aibei.R;

/**
 * Binding for the included toolbar layout: its title, found by id; no variables.
 */
public class LayoutToolbarBinding extends android.databinding.ViewDataBinding {

    /**
     * Maps each view id that needs a field to its slot in the mapped array. It is built once in
     * the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    public LayoutToolbarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // The count 2 sizes the array for the root and the title. mapBindings fills slot 1 by
        // matching R.id.tv_title through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag stops the runtime from treating the root as an unbound layout later.
        // The title's own tag is left as it is.
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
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
    public static LayoutToolbarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must be this layout's root tag. Otherwise the constructor could cast an
        // unrelated view to RelativeLayout.
        if (!"layout/layout_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutToolbarBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
    }
}
