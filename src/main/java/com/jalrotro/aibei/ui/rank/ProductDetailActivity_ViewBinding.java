/*
 * Connects ProductDetailActivity's fields to the views in its layout and routes apply-button
 * clicks to the activity's onClick. The constructor looks up each required view in source and
 * assigns it to the target. unbind clears those fields and removes the click listener, so the
 * activity no longer holds its views after the screen is gone.
 */
package com.jalrotro.aibei.ui.rank;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity_ViewBinding;
import com.jalrotro.aibei.widget.DrawableCenterTextView;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Kept so that unbind can remove the listener from the same view it was set on.
     */
    private View applyBtnView;

    @UiThread
    public ProductDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws an exception naming the field and the method if the id is
        // missing from the layout, so a renamed id fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.tv_apply_btn, "field 'mApplyBtn' and method 'onClick'");
        target.mApplyBtn = Utils.castView(view, R.id.tv_apply_btn,"field 'mApplyBtn'", DrawableCenterTextView.class);
        applyBtnView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double
        // tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Each findRequiredViewAsType also checks the view's type; a view whose type does not
        // match the field's declared type raises an exception here.
        target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view,"field 'labelRecyclerView'", RecyclerView.class);

        target.mBaseInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_base_info, "field 'mBaseInfoLayout'", LinearLayout.class);

        target.mIdentfyLayout = Utils.findRequiredViewAsType(source, R.id.ll_identfy, "field 'mIdentfyLayout'", LinearLayout.class);

        target.mZhimaLayout = Utils.findRequiredViewAsType(source, R.id.ll_zhima, "field 'mZhimaLayout'", LinearLayout.class);

        target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mOtherLayout'", LinearLayout.class);

        target.mRepayType = Utils.findRequiredViewAsType(source, R.id.tv_repay_type, "field 'mRepayType'", TextView.class);

        target.mComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mComment'", TextView.class);

        target.mRateText = Utils.findRequiredViewAsType(source, R.id.tv_rate_desc, "field 'mRateText'", TextView.class);

        target.mOverRate = Utils.findRequiredViewAsType(source, R.id.tv_policy_desc, "field 'mOverRate'", TextView.class);

        target.mMaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_maxMoney, "field 'mMaxMoney'", TextView.class);

        target.mLoanDay = Utils.findRequiredViewAsType(source, R.id.tv_loandays, "field 'mLoanDay'", TextView.class);

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ScrollView.class);

        target.limitUnit = Utils.findRequiredViewAsType(source, R.id.limit_unit, "field 'limitUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind runs, and the fields below are
        // cleared through that local.
        T target = this.target;
        super.unbind();

        target.mApplyBtn = null;
        target.labelRecyclerView = null;
        target.mBaseInfoLayout = null;
        target.mIdentfyLayout = null;
        target.mZhimaLayout = null;
        target.mOtherLayout = null;
        target.mRepayType = null;
        target.mComment = null;
        target.mRateText = null;
        target.mOverRate = null;
        target.mMaxMoney = null;
        target.mLoanDay = null;
        target.contentLayout = null;
        target.limitUnit = null;

        // The listener is removed before the reference is dropped, so the button stops holding the
        // anonymous listener that refers to the target.
        applyBtnView.setOnClickListener(null);
        applyBtnView = null;
    }
}
