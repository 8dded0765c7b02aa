/*
 * Adds the historyList binding to those of BaseActivity_ViewBinding and clears it on unbind.
 */
package com.jalrotro.aibei.ui.myself;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity_ViewBinding;
import com.jalrotro.aibei.widget.app.RequestRecyclerView;

/**
 * Binds the history list of activity_my_history_list.
 */
public class MyHistoryListActivity_ViewBinding<T extends MyHistoryListActivity> extends BaseActivity_ViewBinding<T> {

  @UiThread
  public MyHistoryListActivity_ViewBinding(T target, View source) {
    // The base bindings are made first; then historyList must exist in source as a
    // RequestRecyclerView.
    super(target, source);

    target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", RequestRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so that the field can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.historyList = null;
  }
}
