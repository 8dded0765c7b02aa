/*
 * ButterKnife binding for RankMoneyView: the constructor finds the recycler view and label in
 * source by id and assigns them to the target's fields, failing when a view is missing or of the
 * wrong type. unbind nulls both fields and drops the target, so calling it twice throws
 * IllegalStateException.
 */
package com.jalrotro.aibei.widget.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;

public class RankMoneyView_ViewBinding<T extends RankMoneyView> implements Unbinder {
  protected T target;

  @UiThread
  public RankMoneyView_ViewBinding(T target, View source) {
    this.target = target;

    target.deadlineRecyclerView = Utils.findRequiredViewAsType(source, R.id.deadline_recycler_view, "field 'deadlineRecyclerView'", RecyclerView.class);
    target.deadlineText = Utils.findRequiredViewAsType(source, R.id.deadline_text, "field 'deadlineText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deadlineRecyclerView = null;
    target.deadlineText = null;

    this.target = null;
  }
}
