/*
 * Data-binding class for the diary fragment layout. The constructor maps its views and two
 * included layouts into fields. setFragment and invalidateAll set bits in a dirty-flag mask under
 * the binding's lock and request a rebind; executeBindings then snapshots those bits, points the
 * button's click listener at the fragment, and rebinds both includes. bind() rejects any view
 * whose tag is not this layout's.
 */
package com.jalrotro.aibei.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.fragment.DiaryFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FragmentDiaryBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button button;
    @Nullable
    public final LayoutNoDataBinding layoutNoData;
    @Nullable
    public final LayoutToolbarBinding layoutToolbar;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final SwipeMenuRecyclerView recyclerView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final FrameLayout frameLayout;
    /**
     * Created on first need and reused across passes; only its fragment reference changes.
     */
    private DiaryClickListener listener;
    @Nullable
    private DiaryFragment fragment;
    private long mDirtyFlags;


    public FragmentDiaryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        mDirtyFlags = -1L;
        // Slots: 0 root, 1 relativeLayout, 2 frameLayout, 3 button, 4 toolbar include, 5 no-data
        // include, 6 refresh layout, 7 recycler view; slots 4 to 7 come from the static tables, so
        // an index change here must match them.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[3];
        // Each view bound here has its tag cleared once found; refreshLayout and recyclerView are
        // found by id and are left alone.
        this.button.setTag(null);
        this.layoutNoData = (LayoutNoDataBinding) bindings[5];
        setContainedBinding(this.layoutNoData);
        this.relativeLayout = (RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[2];
        this.frameLayout.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[6];
        this.recyclerView = (SwipeMenuRecyclerView) bindings[7];
        this.layoutToolbar = (LayoutToolbarBinding) bindings[4];
        setContainedBinding(this.layoutToolbar);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 marks a full rebind. executeBindings() tests mask 12 (8|4), so either this or a new fragment
            // (bit 4) reattaches the click listener. The included bindings are invalidated too.
            mDirtyFlags = 8;
        }
        layoutToolbar.invalidateAll();
        layoutNoData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The lock covers only this binding's flags; the includes are then asked through their own
        // methods.
        return layoutToolbar.hasPendingBindings() || layoutNoData.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((DiaryFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable DiaryFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // The field is assigned before bit 4 is set, so any pass that sees the bit reads the
            // new fragment.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setFragment during this pass sets a fresh
            // bit and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        DiaryClickListener fragmentOnClickListener = null;
        if (((dirtyFlags & 12) != 0) && (fragment != null)) {
            if (listener == null) {
                listener = new DiaryClickListener();
            }
            fragmentOnClickListener = listener.setFragment(fragment);
        }
        if ((dirtyFlags & 12) != 0) {
            // This also runs for a null fragment: setFragment(null) sets bit 4, 4 & 12 = 4, the
            // first branch is skipped, and the button's listener becomes null.
            this.button.setOnClickListener(fragmentOnClickListener);
        }
        executeBindingsOn(layoutToolbar);
        executeBindingsOn(layoutNoData);
    }

    @NonNull
    public static FragmentDiaryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag and is rejected before its
        // children are mapped into slots.
        if (!"layout/fragment_diary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiaryBinding(bindingComponent, view);
    }

    @Instrumented
    public static class DiaryClickListener implements View.OnClickListener {
        private DiaryFragment fragment;

        public DiaryClickListener setFragment(DiaryFragment fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment lets executeBindings clear the click listener
            // with the same call.
            return fragment == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // executeBindings attaches this listener only after setFragment returned it for a
            // non-null fragment, so fragment is set here.
            fragment.onClick(view);
        }
    }

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        // Slot 2, the frameLayout, holds layout_no_data at slot 5; slot 1, the relativeLayout,
        // holds layout_toolbar at slot 4.
        sIncludes.setIncludes(2, new String[]{"layout_no_data"}, new int[]{5}, new int[]{R.layout.layout_no_data});
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{4}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.rv, 7);
    }
}
