/*
 * Event carrying the class of a Fragment, so receivers can match the selected bottom tab by
 * fragment type rather than by an instance.
 */
package com.belrivel.qbxsreader.support.event;

import androidx.fragment.app.Fragment;

/**
 * 底部按钮选中事件
 */
public class BottomTabSelectedEvent {

    Class<? extends Fragment> tabFragmentClass;

    public BottomTabSelectedEvent(Class<? extends Fragment> tabFragmentClass) {
        this.tabFragmentClass = tabFragmentClass;
    }

    public Class<? extends Fragment> getTabFragmentClass() {
        return tabFragmentClass;
    }

}
