/*
 * Data-binding class for the register-end fragment layout. The constructor maps ten views into
 * fields. Whenever setFragment or invalidateAll marks the binding dirty, executeBindings points
 * the button and both text views at one shared click listener that forwards to the fragment. The
 * layout has no includes, so pending state lives only in this binding's own flags.
 */
package com.jalrotro.aibei.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.fragment.RegisterEndFragment;

public class FragmentRegisterEndBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button button;
    @NonNull
    public final TextInputEditText etPassword;
    @NonNull
    public final TextInputEditText etPasswordConfirm;
    @NonNull
    public final ImageView ivClearPhone;
    @NonNull
    public final ImageView ivClearPwd;
    @NonNull
    public final TextInputLayout tilAccount;
    @NonNull
    public final TextInputLayout tilPwd;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * One instance serves all three clickable views and is reused across passes.
     */
    private RegisterEndClickListener listener;
    private RegisterEndFragment fragment;
    private long mDirtyFlags;


    public FragmentRegisterEndBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set, but invalidateAll below replaces this with 2, and 2 still
        // matches mask 3 on the first pass.
        mDirtyFlags = -1L;
        // Slots: 0 root, 1 button, 2 tvFirst, 3 tvSecond, 4 tilAccount, 5 etPassword, 6
        // ivClearPhone, 7 tilPwd, 8 etPasswordConfirm, 9 ivClearPwd; slots 4 to 9 are found
        // through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[1];
        // Only the three views that get a listener have their tag cleared; the id-mapped views are
        // left alone.
        this.button.setTag(null);
        this.etPassword = (TextInputEditText) bindings[5];
        this.etPasswordConfirm = (TextInputEditText) bindings[8];
        this.ivClearPhone = (ImageView) bindings[6];
        this.ivClearPwd = (ImageView) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tilAccount = (TextInputLayout) bindings[4];
        this.tilPwd = (TextInputLayout) bindings[7];
        this.tvFirst = (TextView) bindings[2];
        this.tvFirst.setTag(null);
        this.tvSecond = (TextView) bindings[3];
        this.tvSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind and bit 1 a new fragment. executeBindings() tests mask 3, so either one
            // reattaches all three listeners.
            mDirtyFlags = 2;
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
        // No observable fields are bound here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller it was not handled.
        if (2 == variableId) {
            setFragment((RegisterEndFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable RegisterEndFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // OR-ing keeps a pending full-rebind bit, so a setFragment right after invalidateAll
            // leaves both bits for the next pass.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setFragment during this pass sets bit 1 again and
            // leads to another pass.
            mDirtyFlags = 0;
        }
        RegisterEndClickListener fragmentOnClickListener = null;
        if (((dirtyFlags & 3) != 0) && (fragment != null)) {
            if (listener == null) {
                listener = new RegisterEndClickListener();
            }
            // Example: setFragment(f) gives flags 1, and 1 & 3 = 1, so the listener is created
            // once and its setFragment(f) returns it.
            fragmentOnClickListener = listener.setFragment(fragment);
        }
        // With a null fragment the listener stays null, so all three views lose their click
        // handling.
        if ((dirtyFlags & 3) != 0) {
            this.button.setOnClickListener(fragmentOnClickListener);
            this.tvFirst.setOnClickListener(fragmentOnClickListener);
            this.tvSecond.setOnClickListener(fragmentOnClickListener);
        }
    }

    @NonNull
    public static FragmentRegisterEndBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_register_end_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterEndBinding(bindingComponent, view);
    }

    @Instrumented
    public static class RegisterEndClickListener implements View.OnClickListener {
        private RegisterEndFragment fragment;

        public RegisterEndClickListener setFragment(RegisterEndFragment fragment) {
            this.fragment = fragment;
            // Null for a null fragment, which executeBindings passes straight to
            // setOnClickListener.
            return fragment == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // One listener serves the button, tvFirst and tvSecond, so the fragment must tell them
            // apart by the view.
            fragment.onClick(view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor reads it from; for example, R.id.et_pwd maps to
        // slot 5, etPassword.
        sViewsWithIds.put(R.id.til_account, 4);
        sViewsWithIds.put(R.id.et_pwd, 5);
        sViewsWithIds.put(R.id.iv_clear_phone, 6);
        sViewsWithIds.put(R.id.til_pwd, 7);
        sViewsWithIds.put(R.id.et_pwd_confirm, 8);
        sViewsWithIds.put(R.id.iv_clear_pwd, 9);
    }
}
