/*
 * Hosts the two-tab bookstore screen, where a radio group and a ViewPager select between a "man"
 * and a "woman" TabBookStoreFragment. The reader's stored gender decides which channel comes
 * first, and gender events from EventBus swap the channels of the existing pages in place. On
 * resume, the presenter may fetch new-user recommendations, which this view shows once in a
 * dialog. The EventBus registration made in initView is released in onDestroyView.
 */
package com.belrivel.qbxsreader.bookstore.tab;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qmin.novel.R;

import com.belrivel.pxreader.manager.QbxsBookCacheManager;
import com.belrivel.pxreader.widget.dialog.NewUserRecommendDialog;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.belrivel.qbxsreader.bookshelf.search.SearchActivity;
import com.belrivel.qbxsreader.support.event.GenderInterestFinishEvent;
import com.belrivel.qbxsreader.support.event.GenderSelectNextEvent;
import com.brisafen.base.BaseTabFragment;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.track.TrackHelper;
import com.brisafen.support.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewTabBookStoreFragment extends BaseTabFragment<NewTabBookStoreContract.View, NewTabBookStorePresenter>
        implements NewTabBookStoreContract.View {


    @BindView(R.id.rgTab)
    RadioGroup rgTab;
    @BindView(R.id.rbFirst)
    RadioButton rbFirst;
    @BindView(R.id.rbSecond)
    RadioButton rbSecond;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Holds exactly two pages once loadData has run; index 0 backs rbFirst and index 1 backs
     * rbSecond.
     */
    private List<TabBookStoreFragment> fragmentList = new ArrayList<>(2);

    @Override
    protected View setNetErrorView() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is made only after a detail visit and only until the dialog flag is set.
        // Because the presenter ignores errors, a failed request leaves the flag unset, so the
        // next resume tries again.
        if (SPUtil.isGoDetail() && !SPUtil.isShowRecDialog()) {
            mPresenter.loadNewUserRead(SPUtil.getFirstDetailBookId());
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragmeng_tab_store_layout;
    }

    @Override
    protected void visibleLoadData() {

    }

    @Override
    protected void initView() {
        // Must be matched by the unregister in onDestroyView; registering twice on the same
        // instance without it would make EventBus throw.
        EventBus.getDefault().register(this);
        // Tab taps and page swipes each update the other control. The echo back carries the index
        // already shown, so the two stay in step.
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

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    rgTab.check(R.id.rbFirst);
                } else if (1 == position) {
                    rgTab.check(R.id.rbSecond);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Runs again on a reconnect, when the pager would go on showing the pages its child
        // FragmentManager holds rather than new ones: the pages are made once per view, and each
        // reloads itself on a reconnect.
        if (viewPager.getAdapter() != null) {
            return;
        }
        // Cleared first so that loading again for a new view does not add more than two pages.
        fragmentList.clear();
        // The reader's own gender goes first. For example, isBoy() true gives pages [man, woman]
        // under labels [man, women]; otherwise both the order and the labels flip.
        if (QbxsBookCacheManager.getInstance().isBoy()) {
            rbFirst.setText(R.string.classfy_man);
            rbSecond.setText(R.string.classfy_women);
            fragmentList.add(TabBookStoreFragment.getInstance("man"));
            fragmentList.add(TabBookStoreFragment.getInstance("woman"));
        } else {
            rbFirst.setText(R.string.classfy_women);
            rbSecond.setText(R.string.classfy_man);
            fragmentList.add(TabBookStoreFragment.getInstance("woman"));
            fragmentList.add(TabBookStoreFragment.getInstance("man"));

        }
        // With two pages the limit is 1, so the page beside the current one stays alive, and
        // switching tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        // getItem is called only when the child FragmentManager has no stored page for a position,
        // which is why the guard above skips rebuilding the adapter.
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
        SearchActivity.start(activity, getString(R.string.input_book_name));
        TrackHelper.track(getActivity(), "event_book_classify_search_click");
        // Capacity 1 matches the single "from" entry tracked for the search view event.
        Map<String, Object> map = new HashMap<>(1);
        map.put("from", "discover");
        AppEventTrack.track("Search_view", map);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected NewTabBookStorePresenter createPresenter() {
        return new NewTabBookStorePresenter();
    }

    @Override
    public void loadNewUserReadSuccess(List<HotRecommendBean> data) {
        if (data != null && data.size() > 0) {
            NewUserRecommendDialog dialog = new NewUserRecommendDialog(activity, data);
            dialog.show();
        }
        // Set even when the list is null or empty, so a successful response with no books still
        // stops later resumes from requesting again.
        SPUtil.setShowRecDialog(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGenderInterestFinishEvent(GenderInterestFinishEvent event) {
        refreshFragment();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGenderSelectNextEvent(GenderSelectNextEvent event) {
        refreshFragment();
    }

    private void refreshFragment() {
        // Skips while the base class reports first visibility or before loadData has filled both
        // pages, because indexing fragmentList would otherwise fail.
        if (isFirstVisible || fragmentList.size() != 2)
            return;
        try {
            // Pages are not recreated; each keeps its position, and its channel is swapped so that
            // the order again follows the gender, just as loadData sets it.
            TabBookStoreFragment w2Fragment = fragmentList.get(0);
            TabBookStoreFragment w1Fragment = fragmentList.get(1);
            if (QbxsBookCacheManager.getInstance().isBoy()) {
                rbFirst.setText(R.string.classfy_man);
                rbSecond.setText(R.string.classfy_women);
                w2Fragment.refreshChannel("man");
                w1Fragment.refreshChannel("woman");
            } else {
                rbFirst.setText(R.string.classfy_women);
                rbSecond.setText(R.string.classfy_man);
                w2Fragment.refreshChannel("woman");
                w1Fragment.refreshChannel("man");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
