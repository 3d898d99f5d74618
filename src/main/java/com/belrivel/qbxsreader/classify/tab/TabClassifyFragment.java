/*
 * Shows two gender-specific classify pages in a ViewPager, switched by a two-button RadioGroup,
 * with a search button. initView links the RadioGroup and the pager in both directions. loadData
 * then labels the buttons and builds the two child fragments in an order set by the stored reader
 * gender, so button index and page index match. The search click opens the search screen and
 * records two tracking events.
 */
package com.belrivel.qbxsreader.classify.tab;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qmin.novel.R;

import com.belrivel.pxreader.manager.QbxsBookCacheManager;
import com.belrivel.qbxsreader.bookshelf.search.SearchActivity;
import com.belrivel.qbxsreader.classify.tab.child.TabClassifyChildFragment;
import com.brisafen.support.mvp.AbstractBaseFragment;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.track.TrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabClassifyFragment extends AbstractBaseFragment<TabClassifyContract.View, TabClassifyPresenter> implements TabClassifyContract.View {


    @BindView(R.id.rgTab)
    RadioGroup rgTab;
    @BindView(R.id.rbFirst)
    RadioButton rbFirst;
    @BindView(R.id.rbSecond)
    RadioButton rbSecond;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Holds the two pages created in loadData; position 0 belongs to rbFirst and position 1 to
     * rbSecond.
     */
    private List<TabClassifyChildFragment> fragmentList = new ArrayList<>(2);


    @Override
    protected TabClassifyPresenter createPresenter() {
        return new TabClassifyPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_tab_classify;
    }

    @Override
    protected void initView() {
        // Checking a button switches pages without animation; any other checked id is ignored.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rbFirst == checkedId) {
                    viewPager.setCurrentItem(0, false);
                } else if (R.id.rbSecond == checkedId) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        });
        // Swipes update the checked button, so together with the listener above both controls show
        // the same index.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (0 == position) {
                    rgTab.check(R.id.rbFirst);
                } else if (1 == position) {
                    rgTab.check(R.id.rbSecond);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Cleared first so that calling loadData again rebuilds the list instead of appending to
        // it.
        fragmentList.clear();
        // The reader's own gender comes first
        if (QbxsBookCacheManager.getInstance().isBoy()) {
            rbFirst.setText(R.string.classfy_man);
            rbSecond.setText(R.string.classfy_women);
            fragmentList.add(TabClassifyChildFragment.getInstance("man"));
            fragmentList.add(TabClassifyChildFragment.getInstance("woman"));
        } else {
            rbFirst.setText(R.string.classfy_women);
            rbSecond.setText(R.string.classfy_man);
            fragmentList.add(TabClassifyChildFragment.getInstance("woman"));
            fragmentList.add(TabClassifyChildFragment.getInstance("man"));
        }
        // With two pages this limit is 1, which keeps the page not on screen loaded.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        // The adapter reads fragmentList by position, so the list must be filled before the
        // adapter is set.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
    }

    @OnClick(R.id.ivSearch)
    void onSearch() {
        // The search screen is opened with the book-name input string as its argument.
        SearchActivity.start(activity, getString(R.string.input_book_name));
        TrackHelper.track(getActivity(), "event_book_classify_search_click");

        // Besides the TrackHelper event, an AppEventTrack event records this search entry with its
        // source under the "from" key.
        Map<String, Object> map = new HashMap<>(1);
        map.put("from","geners");
        AppEventTrack.track("Search_view",map);
    }
}
