/*
 * Adapter base whose row count comes from dataList and which passes holder creation and binding to
 * each subclass's createHolder and bindHolder.
 */
package com.jalrotro.aibei.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of rows; subclasses make and bind the holders.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> dataList = new ArrayList<>();
    protected LayoutInflater inflater;
    protected Context baseContext;

    public void setDataList(List<T> dataList) {
        // The list is kept by reference and not copied; a null list makes getItemCount throw.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflater and baseContext are set only here, so they stay null until the first holder is
        // created; subclasses can rely on them only from createHolder onward.
        baseContext = parent.getContext();
        inflater = LayoutInflater.from(baseContext);
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public abstract VH createHolder(ViewGroup parent, int viewType);

    public abstract void bindHolder(VH holder, int position);
}
