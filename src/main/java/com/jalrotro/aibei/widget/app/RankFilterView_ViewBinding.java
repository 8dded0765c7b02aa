/*
 * Connects a RankFilterView to its inflated layout. The constructor looks up each required child
 * by id and stores it in the view's fields, and reset_view and confirm_view get debouncing
 * listeners that call reset and confirm. unbind clears all of it and may run only once per
 * binding.
 */
package com.jalrotro.aibei.widget.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;

public class RankFilterView_ViewBinding<T extends RankFilterView> implements Unbinder {
  protected T target;

  private View resetView;

  private View confirmView;

  @UiThread
  public RankFilterView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the type does not match, and the message names
    // the field. The first failure stops binding.
    target.tagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tags_recycler_view, "field 'tagsRecyclerView'", RecyclerView.class);
    target.deadlineRecyclerView = Utils.findRequiredViewAsType(source, R.id.deadline_recycler_view, "field 'deadlineRecyclerView'", RecyclerView.class);
    target.tagText = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'tagText'", TextView.class);
    target.deadlineText = Utils.findRequiredViewAsType(source, R.id.deadline_text, "field 'deadlineText'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.reset_view, "method 'reset'");
    // Kept so unbind can later detach this listener.
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_view, "method 'confirm'");
    confirmView = view;
    // Repeat taps in quick succession are dropped, so one burst of taps gives one confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so a repeat call throws here.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");

    target.tagsRecyclerView = null;
    target.deadlineRecyclerView = null;
    target.tagText = null;
    target.deadlineText = null;
    target.scrollview = null;

    // Removing the listeners keeps clicks from reaching a view whose fields were just nulled.
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
