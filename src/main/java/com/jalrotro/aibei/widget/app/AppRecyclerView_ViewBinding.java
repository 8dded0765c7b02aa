/*
 * Binds recyclerView and refreshLayout of an AppRecyclerView from its view tree and sets both back
 * to null on unbind; it is marked for the UI thread.
 */
package com.jalrotro.aibei.widget.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;

/**
 * Binds the list and the refresh layout of view_app_recycler.
 */
public class AppRecyclerView_ViewBinding<T extends AppRecyclerView> implements Unbinder {
  protected T target;

  @UiThread
  public AppRecyclerView_ViewBinding(T target, View source) {
    this.target = target;

    // Both views must exist in source with these types, or findRequiredViewAsType throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", AppSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
