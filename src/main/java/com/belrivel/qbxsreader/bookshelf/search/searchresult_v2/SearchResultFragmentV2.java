/*
 * Hosts a ViewPager of search-result tabs and forwards a search keyword to every tab. initView
 * fills the tab list with a single app-search tab and then attaches an adapter that reads pages,
 * counts and titles from that list, so the list must be filled before initViewPager runs.
 * loadSearchResult passes the key to each tab fragment's setKeyword, which decides when the search
 * actually runs.
 */
package com.belrivel.qbxsreader.bookshelf.search.searchresult_v2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.qmin.novel.R;

import com.belrivel.qbxsreader.bookshelf.data.bean.SearchTabEntity;
import com.belrivel.qbxsreader.bookshelf.search.searchresult_v2.app_search.AppSearchFragment;
import com.brisafen.base.AbstractFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragmentV2 extends AbstractFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * 内容tab列表
     */
    private final List<SearchTabEntity> mSearchTabs = new ArrayList<>();
    
    @Override
    protected int getContentView() {
        return R.layout.frg_search_result_v2;
    }

    @Override
    protected void initView() {
        mSearchTabs.add(new SearchTabEntity("", -1, findOrCreateAppSearchFragment()));
        initViewPager();
    }

    @Override
    protected void loadData() {

    }

    private AppSearchFragment findOrCreateAppSearchFragment() {
        // After recreation the pager reuses the fragment restored in the child manager.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof AppSearchFragment) {
                return (AppSearchFragment) fragment;
            }
        }
        return new AppSearchFragment();
    }

    private void initViewPager() {
        // Pages are attached through the child fragment manager, the same one
        // findOrCreateAppSearchFragment searches, so restored pages are found there.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mSearchTabs.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return mSearchTabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mSearchTabs.get(position).getTitle();
            }
        });
    }

    public void loadSearchResult(String key) {
        // An exception from any tab is printed and stops the loop, so later tabs keep their old
        // keyword.
        try {
            for (SearchTabEntity searchTab : mSearchTabs) {
                searchTab.getFragment().setKeyword(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
