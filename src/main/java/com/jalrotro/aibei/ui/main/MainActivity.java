/*
 * Decides at start-up, from the packInfo response, whether to show the diary fragment without a
 * bottom bar or the tab screen starting on Lend; a failed request also falls back to Lend. Tabs
 * are switched by the two tab views or by a FragmentSwitchEvent posted on the EventBus, all
 * through showTab. Each tab fragment is created once and is then hidden or shown by its tag.
 */
package com.jalrotro.aibei.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.bean.PackInfo;
import com.jalrotro.aibei.bean.request.PackInfoParams;
import com.jalrotro.aibei.events.FragmentSwitchEvent;
import com.jalrotro.aibei.packing.ui.fragment.DiaryFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The start: asks the server which face to show, then either the diary or the two tabs 借款 and
 * 我的 with a bottom bar.
 */
public class MainActivity extends BaseActivity {
    private TextView lendTab;
    private TextView myTab;
    private View bottomBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; the two must stay paired so the bus does
        // not keep holding this activity after it is destroyed.
        EventBus.getDefault().register(this);
        bottomBar = findViewById(R.id.bottom_bar);
        lendTab = findViewById(R.id.tab_lend);
        myTab = findViewById(R.id.tab_my);
        lendTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(FragmentFactory.FragmentStatus.Lend);
            }
        });
        myTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(FragmentFactory.FragmentStatus.My);
            }
        });
        applySchedulers(getApiService().packInfo(new PackInfoParams()))
                .subscribe(new AppSubscriber<PackInfo>() {
                    @Override
                    public void onNext(PackInfo packInfo) {
                        if (packInfo.isOpen()) {
                            showShell();
                        } else {
                            showTab(FragmentFactory.FragmentStatus.Lend);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showTab(FragmentFactory.FragmentStatus.Lend);
                    }
                });
    }

    /**
     * Delivered on the main thread, since showTab touches views and fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentSwitch(FragmentSwitchEvent event) {
        showTab(event.getStatus());
    }

    // 壳：日记页代替两个标签
    private void showShell() {
        bottomBar.setVisibility(View.GONE);
        // Replace removes whatever sits in main_container; the diary is added without a tag, so
        // showTab never finds it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, new DiaryFragment())
                .commitAllowingStateLoss();
    }

    private void showTab(FragmentFactory.FragmentStatus status) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every existing tab fragment other than the target is hidden; fragments are tagged with
        // their enum name.
        for (FragmentFactory.FragmentStatus other : FragmentFactory.FragmentStatus.values()) {
            Fragment fragment = manager.findFragmentByTag(other.name());
            if (other != status && fragment != null) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = manager.findFragmentByTag(status.name());
        // The first visit adds a new fragment tagged with the enum name, and later visits only
        // show it again, so each tab keeps its state. Example: the first tap on My hides Lend,
        // adds MyselfFragment as "My", and marks only myTab selected.
        if (fragment == null) {
            transaction.add(R.id.main_container, FragmentFactory.createFragment(status), status.name());
        } else {
            transaction.show(fragment);
        }
        // Allowing state loss keeps a switch that arrives after the state is saved, such as a late
        // response, from throwing; that change may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        lendTab.setSelected(status == FragmentFactory.FragmentStatus.Lend);
        myTab.setSelected(status == FragmentFactory.FragmentStatus.My);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
