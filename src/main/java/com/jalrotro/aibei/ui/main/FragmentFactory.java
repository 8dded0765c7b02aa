/*
 * Builds a new fragment for a main tab: My gives MyselfFragment, and Lend or any other value gives
 * RankFragment.
 */
package com.jalrotro.aibei.ui.main;

import com.jalrotro.aibei.base.ui.BaseFragment;
import com.jalrotro.aibei.ui.my.fragment.MyselfFragment;
import com.jalrotro.aibei.ui.rank.RankFragment;

/**
 * Makes the fragment of each main tab.
 */
public class FragmentFactory {

    public enum FragmentStatus {
        Lend, My
    }

    public static BaseFragment createFragment(FragmentStatus status) {
        // A null status throws NullPointerException here.
        switch (status) {
            case My:
                return MyselfFragment.newInstance();
            case Lend:
            default:
                return RankFragment.newInstance();
        }
    }
}
