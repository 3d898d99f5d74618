/*
 * Hosts the app's four bottom-tab screens in a ViewPager kept in step with a BottomTabLayout, and
 * reacts to EventBus events that switch tabs, show or hide the tab bar, or start a local book
 * import. init builds the tab array first, because the tab bar, the pager adapter and the class
 * lookup all read mTabs. It then picks the starting tab from a stored flag, registers the import
 * launcher and handles any scheme URL in the intent. Branch sessions start in onStart and can be
 * re-initialised from onNewIntent. A referral that carries a deeplink path opens the book detail
 * screen and is reported through the view model.
 */
package com.belrivel.pxreader.activity

import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import cn.dalletia.read.sdk.ReadNovelSdk
import cn.dalletia.read.sdk.callback.LocalImportCallback
import cn.dalletia.read.sdk.data.enties.Book

import com.belrivel.pxreader.R
import com.belrivel.pxreader.base.BaseThemActivity
import com.belrivel.pxreader.databinding.ActMainBinding
import com.belrivel.pxreader.fragment.mine.TabMeFragment
import com.belrivel.pxreader.utils.NewSchemeUtil
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity
import com.belrivel.qbxsreader.bookshelf.tab.TabBookShelfFragment
import com.belrivel.qbxsreader.bookstore.data.bean.TransCodeBookShelfEntity
import com.belrivel.qbxsreader.bookstore.data.local.LocalBookRepository
import com.belrivel.qbxsreader.bookstore.tab.NewTabBookStoreFragment
import com.belrivel.qbxsreader.classify.tab.TabClassifyFragment
import com.belrivel.qbxsreader.support.event.BottomTabLayoutShowHideEvent
import com.belrivel.qbxsreader.support.event.BottomTabSelectedEvent
import com.belrivel.qbxsreader.support.event.EventLocalImport
import com.belrivel.qbxsreader.support.event.TabBookShelfEvent
import com.belrivel.qbxsreader.support.event.TabStoreClickEvent
import com.belrivel.qbxsreader.support.event.UpdateBookShelfListEvent
import com.brisafen.support.rxjava.RxObserver
import com.brisafen.support.track.AppEventTrack
import com.brisafen.support.utils.SPUtil
import com.brisafen.support.utils.ThemeUtil
import com.brisafen.support.utils.ToastUtil
import com.brisafen.support.widget.tab.BottomTab
import com.brisafen.support.widget.tab.BottomTabLayout

import io.branch.referral.Branch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseThemActivity<ActMainBinding, MainActivityVM>() {


    override fun getLayoutId(): Int
        = R.layout.act_main

    override fun getViewModelId(): Int
        = 1

    /**
     * Filled by initData during init; the pager adapter and getFragmentIndexInBottomLayout index
     * into it, so the order of tabs here is also the order of pages.
     */
    var mTabs: Array<BottomTab<Fragment>> = arrayOf()

    private val localBookRepository = LocalBookRepository()

    /**
     * Set true only on the launch where SPUtil.isFistShowClassTab() reports false and tab 1 is
     * opened first.
     */
    var isFistUser = false
    /**
     * Null until init registers it with ReadNovelSdk; onEventLocalImport checks it before opening
     * the picker.
     */
    private var localImportLauncher: ActivityResultLauncher<Array<String>>? = null

    override fun init() {
        super.init()
        EventBus.getDefault().register(this)
        ThemeUtil.setStatusBarTransparent(this, true, false)
        // Must run before the loop and the adapter below, which both read mTabs.
        initData()
        for (tab in mTabs) {
            binding.mBottomTabLayout.addTab(tab)
        }
        // A limit of three pages on each side covers all four tabs, so every tab fragment stays
        // created once loaded.
        binding.mViewPager.setOffscreenPageLimit(3)
        binding.mViewPager.setNoScroll(true)
        binding.mViewPager.setAdapter(object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mTabs[position].getData()
            }

            override fun getCount(): Int {
                return mTabs.size
            }
        })
        // On the first launch the stored flag is false, so tab 1 is selected and the flag is
        // saved; later launches take the else branch and open tab 0. The page change is posted, so
        // it runs after init has finished setting up the pager.
        if (!SPUtil.isFistShowClassTab()) {
            binding.mBottomTabLayout.setSelected(1)
            SPUtil.setFistShowClassTab(true)
            isFistUser = true
            binding.mViewPager.post { binding.mViewPager.setCurrentItem(1) }
        } else {
            binding.mBottomTabLayout.setSelected(0)
            isFistUser = false
        }
        binding.mBottomTabLayout.setOnItemSelectedListener(BottomTabLayout.OnItemSelectedListener<Fragment?> { index, prevPosition, prevHolder, nextHolder ->
            if (binding.mViewPager.getCurrentItem() == index) {
                // Reselecting the current tab posts TabStoreClickEvent only for tabs 1 and 2; for
                // example, tapping tab 2 while already on tab 2 posts it, but tapping tab 0 while
                // on tab 0 does not.
                if (index == 1 || index == 2) {
                    EventBus.getDefault().post(TabStoreClickEvent())
                }
            }
            binding.mViewPager.setCurrentItem(index)
            // Builds the analytics payload: index 0 maps to home, 1 to class, 2 to rank and 3 to
            // self.
            val params = HashMap<String, Any?>(4)
            when (index) {
                0 -> params["af_content_type"] = "home"
                1 -> params["af_content_type"] = "class"
                2 -> params["af_content_type"] = "rank"
                3 -> params["af_content_type"] = "self"
            }
            AppEventTrack.track("af_click_tab", params)
            true
        })
        getViewModel().checkAutoUpdate()
        // Registers the import launcher once. On success its callback builds a shelf entry from
        // the imported Book and stamps the current time as the last read time.
        localImportLauncher = ReadNovelSdk.getInstance().registerImport(this, object : LocalImportCallback {
            override fun onSuccess(book: Book) {
                val bookShelfEntity = TransCodeBookShelfEntity()
                bookShelfEntity.bookName = book.name
                bookShelfEntity.chapterName = book.durChapterTitle
                bookShelfEntity.catalogUrl = book.bookUrl
                bookShelfEntity.lastReadTime = System.currentTimeMillis()
                bookShelfEntity.localType = book.origin
                // The shelf refresh event is posted only after the repository reports success,
                // while the dialog dismissal and the toast below run right away without waiting
                // for it.
                localBookRepository.addToShelf(bookShelfEntity, object : RxObserver<String>() {
                    override fun onSuccess(t: String?) {
                        EventBus.getDefault().post(UpdateBookShelfListEvent())
                    }
                })
                getViewModel().dismissDialog()
                ToastUtil.show("导入成功")
            }

            override fun onFailed(msg: String) {
                getViewModel().dismissDialog()
                ToastUtil.show("导入失败：$msg")
            }
        })
        // Handles a scheme URL passed in the launching intent; onNewIntent makes the same call for
        // later intents.
        NewSchemeUtil.schemeJump(this, intent.getStringExtra("EXTRA_SCHEME_URL"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    fun onSelectEvent(event: BottomTabSelectedEvent) {
        val tabFragmentClass = event.tabFragmentClass
        val index = getFragmentIndexInBottomLayout(tabFragmentClass)
        // -1 means no tab holds a fragment of that exact class, so the event is ignored.
        if (index == -1) {
            return
        }
        binding.mBottomTabLayout.setSelected(index)
        binding.mViewPager.setCurrentItem(index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    fun onEventLocalImport(event: EventLocalImport) {
        // Shows the dialog before opening the picker; both the success callback and the failure
        // callback registered in init dismiss it.
        if (localImportLauncher != null && getViewModel() != null) {
            getViewModel().showDialog()
            ReadNovelSdk.getInstance().openImport(localImportLauncher!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    fun onEventTabBookShelf(event: TabBookShelfEvent) {
        // The false argument jumps to the shelf tab without a page animation.
        binding?.mViewPager?.setCurrentItem(0, false)
        binding?.mBottomTabLayout?.setSelected(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBottomTabShowHide(event: BottomTabLayoutShowHideEvent) {
        binding.mBottomTabLayout.visibility = if (event.isShow) View.VISIBLE else View.GONE
    }

    var preTime: Long = 0
    override fun onBackPressed() {
        val curTime = System.currentTimeMillis()
        // Back exits only when pressed within 2000 ms of the previous press. For example, presses
        // at 1000 and 2500 ms exit on the second press, but presses at 1000 and 3500 ms only show
        // the toast again and reset the timer.
        if (curTime - preTime > 2000) {
            preTime = curTime
            ToastUtil.show(getString(R.string.pressed_again_exit) + getString(R.string.app_name))
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // Branch init
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(if (intent != null) intent.data else null).init()
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so onStart and any later reads of intent see the new one.
        setIntent(intent)
        // A session is re-initialised only when the intent carries branch_force_new_session set to
        // true.
        if (intent != null && intent.hasExtra("branch_force_new_session")
            && intent.getBooleanExtra("branch_force_new_session", false)
        ) {
            Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit()
        }
        NewSchemeUtil.schemeJump(this, intent?.getStringExtra("EXTRA_SCHEME_URL"))

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Built as a property at construction, so it exists before onStart passes it to Branch.
     * Exceptions from reading the referral or from navigation are caught and printed rather than
     * thrown.
     */
    private val branchReferralInitListener = Branch.BranchReferralInitListener { referringParams, error ->
        try {
            // optString gives an empty string for a missing key, and isNullOrBlank treats that the
            // same as null.
            val deeplinkPath = referringParams?.optString("\$deeplink_path")
            if (!deeplinkPath.isNullOrBlank()) {
                AppEventTrack.track("book_detail_from_branch_main", null)
                BookDetailActivity.startDeepLink(this, deeplinkPath)
                getViewModel().reportBranch(deeplinkPath)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Scans every tab without stopping early, so if two tabs held the same class the last index
     * would win. It compares exact classes, so a subclass does not match.
     */
    private fun getFragmentIndexInBottomLayout(clazz: Class<out Fragment>): Int {
        var index = -1
        var i = 0
        val size = mTabs.size
        while (i < size) {
            if (mTabs[i].getData().javaClass == clazz) {
                index = i
            }
            i++
        }
        return index
    }

    private fun initData() {
        // This order fixes the tab indices used elsewhere: 0 is the shelf, 1 discover, 2 classify
        // and 3 mine.
        mTabs = arrayOf(
            BottomTab(R.mipmap.tab_sj_sel, R.mipmap.tab_sj, resources.getString(R.string.tab_bookshelf), TabBookShelfFragment()),
            BottomTab(R.mipmap.tab_fx_sel, R.mipmap.tab_fx, resources.getString(R.string.tab_discover), NewTabBookStoreFragment()),
            BottomTab(R.mipmap.tab_fl_sel, R.mipmap.tab_fl, resources.getString(R.string.tab_classify), TabClassifyFragment()),
            BottomTab(R.mipmap.tab_mine_sel, R.mipmap.tab_mine, resources.getString(R.string.tab_mine), TabMeFragment()))
    }

}
