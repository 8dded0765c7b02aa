/*
 * Binds the views of a RankFragment's layout to the fragment's fields by resource id. It also
 * routes clicks on both the filter layout and the money filter layout to the same clickFilter
 * method, through debouncing listeners. The constructor does all lookups at once, and a missing
 * required view fails at that point with the quoted field or method name. unbind() releases
 * everything and may be called only once.
 */
package com.jalrotro.aibei.ui.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.widget.app.AppToolBar;

public class RankFragment_ViewBinding<T extends RankFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the click listener from the filter layout.
   */
  private View filterLayoutView;

  private View filterLayoutMoneyView;

  @UiThread
  public RankFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.filter_Layout, "field 'filterLayout' and method 'clickFilter'");
    target.filterLayout = Utils.castView(view, R.id.filter_Layout, "field 'filterLayout'", LinearLayout.class);
    filterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickFilter(clickedView);
      }
    });
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.appToolBar = Utils.findRequiredViewAsType(source, R.id.app_tool_bar, "field 'appToolBar'", AppToolBar.class);
    target.mFlFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'mFlFragment'", FrameLayout.class);
    target.mBtnMoney = Utils.findRequiredViewAsType(source, R.id.btn_money, "field 'mBtnMoney'", Button.class);
    // This layout is looked up only to attach a click listener; no fragment field receives it, so
    // filterLayoutMoneyView is the only reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.filter_Layout_money, "method 'clickFilter'");
    filterLayoutMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickFilter(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterLayout = null;
    target.paddingView = null;
    target.appToolBar = null;
    target.mFlFragment = null;
    target.mBtnMoney = null;

    // Listeners are removed before the references are dropped, so later clicks cannot reach a
    // fragment that has been unbound.
    filterLayoutView.setOnClickListener(null);
    filterLayoutView = null;
    filterLayoutMoneyView.setOnClickListener(null);
    filterLayoutMoneyView = null;

    this.target = null;
  }
}
