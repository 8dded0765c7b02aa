/*
 * Connects the row views of one history item to the fields of MyHistoryAdapter.ViewHolder and
 * clears them again. The constructor looks up each view in the given row by id and type, and
 * unbind() sets every field back to null. It is marked for the UI thread, and unbind may run only
 * once.
 */
package com.jalrotro.aibei.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;

/**
 * Binds the views of one row of item_main_fragment_product to MyHistoryAdapter.ViewHolder.
 */
public class MyHistoryAdapter$ViewHolder_ViewBinding<T extends MyHistoryAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind, which sets it to null.
   */
  protected T target;

  @UiThread
  public MyHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the string names the field in that error.
    target.mIvProductLogo = Utils.findRequiredViewAsType(source, R.id.iv_product_logo, "field 'mIvProductLogo'", ImageView.class);
    target.mTvTitleProduct = Utils.findRequiredViewAsType(source, R.id.tv_title_product, "field 'mTvTitleProduct'", TextView.class);
    target.mTvKejieMoney = Utils.findRequiredViewAsType(source, R.id.tv_kejie_money, "field 'mTvKejieMoney'", TextView.class);
    target.mTvKejiePrice = Utils.findRequiredViewAsType(source, R.id.tv_kejie_price, "field 'mTvKejiePrice'", TextView.class);
    target.mTvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'mTvLabel1'", TextView.class);
    target.mTvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'mTvLabel2'", TextView.class);
    target.mTvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'mTvLabel3'", TextView.class);
    target.mTvFeatures = Utils.findRequiredViewAsType(source, R.id.tv_features, "field 'mTvFeatures'", TextView.class);
    target.mLlProducytItem = Utils.findRequiredViewAsType(source, R.id.ll_producyt_item, "field 'mLlProducytItem'", LinearLayout.class);
    // The id tv_personNum feeds the field mPersonNumber.
    target.mPersonNumber = Utils.findRequiredViewAsType(source, R.id.tv_personNum, "field 'mPersonNumber'", TextView.class);
    target.mIvUpDownStatus = Utils.findRequiredViewAsType(source, R.id.iv_up_down_status, "field 'mIvUpDownStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvProductLogo = null;
    target.mTvTitleProduct = null;
    target.mTvKejieMoney = null;
    target.mTvKejiePrice = null;
    target.mTvLabel1 = null;
    target.mTvLabel2 = null;
    target.mTvLabel3 = null;
    target.mTvFeatures = null;
    target.mLlProducytItem = null;
    target.mPersonNumber = null;
    target.mIvUpDownStatus = null;

    // Dropping the reference last is what marks the bindings cleared for the check above.
    this.target = null;
  }
}
