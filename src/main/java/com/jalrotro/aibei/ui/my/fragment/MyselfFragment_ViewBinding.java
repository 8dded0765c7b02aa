/*
 * Connects MyselfFragment's annotated fields and click handler to the views of its inflated
 * layout, and later disconnects them. The constructor looks up three views into the fragment's
 * fields and six clickable views, giving each clickable view a debouncing listener that forwards
 * to onViewClicked. It keeps those six views so unbind can reach them. unbind reverses this: it
 * clears the fragment's fields, detaches each listener and drops both the views and the target,
 * after which a second call fails.
 */
package com.jalrotro.aibei.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.widget.app.AppToolBar;

public class MyselfFragment_ViewBinding<T extends MyselfFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  private View viewMyLoans;

  private View viewBank;

  private View viewCoupon;

  private View viewInvitationCode;

  private View viewHelp;

  private View viewSetting;

  @UiThread
  public MyselfFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method in the error thrown when an id is absent from
    // source, so a layout missing any of these ids fails at bind time.
    target.mTvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'mTvUserNumber'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.appToolBar = Utils.findRequiredViewAsType(source, R.id.app_tool_bar, "field 'appToolBar'", AppToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_my_loans, "method 'onViewClicked'");
    viewMyLoans = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so rapid taps don't start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank, "method 'onViewClicked'");
    viewBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupon, "method 'onViewClicked'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation_code, "method 'onViewClicked'");
    viewInvitationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second call fails here instead of dereferencing the
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUserNumber = null;
    target.paddingView = null;
    target.appToolBar = null;

    // Removing each listener breaks the reference from the view back to the fragment through the
    // anonymous listener.
    viewMyLoans.setOnClickListener(null);
    viewMyLoans = null;
    viewBank.setOnClickListener(null);
    viewBank = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewInvitationCode.setOnClickListener(null);
    viewInvitationCode = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;

    this.target = null;
  }
}
