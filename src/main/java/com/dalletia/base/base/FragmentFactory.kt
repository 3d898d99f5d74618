package com.dalletia.base.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The pages of a [BaseFragmentPagerAdapter]: the manager that holds them, their count, and the
 * fragment for each position.
 */
interface FragmentFactory {
    fun getFragmentManager(): FragmentManager

    fun getFragment(position: Int): Fragment

    fun getCount(): Int
}
