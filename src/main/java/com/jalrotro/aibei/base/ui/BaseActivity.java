/*
 * Base class for screens. onCreate inflates the subclass layout, optionally under a vertical
 * LinearLayout topped by an AppToolBar whose back button finishes the screen. It then binds
 * ButterKnife views and calls initView. Subclasses supply getLayoutId and initView, and override
 * hasTitleBar to get the bar. The helpers hand out the shared API, move observables onto an IO
 * thread with results delivered on the main thread, and show a lazily created loading dialog.
 */
package com.jalrotro.aibei.base.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.widget.app.AppLoadingDialog;
import com.jalrotro.aibei.widget.app.AppToolBar;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base screen: the layout under an optional title bar, ButterKnife bindings, the API and a loading
 * dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private AppToolBar toolBar;
    private AppLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasTitleBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            toolBar = new AppToolBar(this);
            toolBar.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            root.addView(toolBar);
            // With attachToRoot true, the layout is added below the toolbar inside the
            // LinearLayout. ButterKnife.bind runs only after setContentView, so the views can be
            // found.
            getInflater().inflate(getLayoutId(), root, true);
            setContentView(root);
        } else {
            setContentView(getLayoutId());
        }
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Does nothing on screens without the title bar, since toolBar is created only when
     * hasTitleBar returns true.
     */
    public void setToolbarTitle(String title) {
        if (toolBar != null) {
            toolBar.setTitle(title);
        }
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(this);
    }

    public BaseApi getApiService() {
        return BaseApi.getInstance();
    }

    public <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void showLoading() {
        // One dialog is reused for the life of the screen, so repeated showLoading calls show the
        // same dialog again.
        if (loadingDialog == null) {
            loadingDialog = new AppLoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so it does not outlive the
        // activity's window.
        dismissLoading();
        unbinder.unbind();
        super.onDestroy();
    }
}
