/*
 * Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad.library), which no registry
 * here serves: only what the app calls.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
