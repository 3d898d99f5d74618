/*
 * Adapts a FragmentFactory to FragmentPagerAdapter, so each page and the page count come from the
 * factory and its fragment manager.
 */
package com.dalletia.base.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

/**
 * @ title: 对于FragmentPagerAdapter的基础封装
 */
class BaseFragmentPagerAdapter(private val factory: FragmentFactory): FragmentPagerAdapter(factory.getFragmentManager()){
    override fun getItem(position: Int): Fragment {
        return factory.getFragment(position)
    }

    override fun getCount(): Int {
        return factory.getCount()
    }
}
