package com.brisafen.support.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtils {

    /** Shows the fragment in the container (adding it the first time) and hides the others there. */
    public static void showHideFragment(FragmentManager fm, int containerId, Fragment show) {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != show && fragment.getId() == containerId) {
                ft.hide(fragment);
            }
        }
        if (!show.isAdded()) {
            ft.add(containerId, show);
        }
        // Run at once, so the fragment's view exists when the caller talks to it next.
        ft.show(show).commitNowAllowingStateLoss();
    }
}
