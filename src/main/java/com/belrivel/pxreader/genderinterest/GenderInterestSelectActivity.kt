/*
 * Runs a two-step onboarding: a gender page, then an interest page, in a ViewPager2 that the user
 * cannot swipe. Only EventBus events move it along. After GenderInterestUtil saves the gender,
 * GenderSelectNextEvent moves the pager to page 1. After it saves the interest,
 * GenderInterestFinishEvent opens MainActivity with the scheme URL extra and closes this screen.
 * The subscription made in init is removed in onDestroy, and the back button does nothing until
 * the choice is saved.
 */
package com.belrivel.pxreader.genderinterest

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belrivel.pxreader.R
import com.belrivel.pxreader.activity.MainActivity
import com.belrivel.pxreader.base.BaseThemActivity
import com.belrivel.pxreader.databinding.ActivityGenderInterestSelectBinding
import com.belrivel.pxreader.genderinterest.gender.GenderSelectFragment
import com.belrivel.pxreader.genderinterest.interest.InterestSelectFragment
import com.belrivel.qbxsreader.support.event.GenderInterestFinishEvent
import com.belrivel.qbxsreader.support.event.GenderSelectNextEvent
import com.brisafen.support.utils.ThemeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GenderInterestSelectActivity :
    BaseThemActivity<ActivityGenderInterestSelectBinding, GenderInterestSelectVM>() {

    override fun getLayoutId(): Int = R.layout.activity_gender_interest_select
    override fun getViewModelId(): Int = 1

    companion object{
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. The scheme URL may
         * be null and is only passed on to MainActivity at the end.
         */
        fun start(context: Context, schemeUrl: String? = null) {
            val intent = Intent(context, GenderInterestSelectActivity::class.java)
            intent.putExtra("EXTRA_SCHEME_URL", schemeUrl)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun init() {
        super.init()
        EventBus.getDefault().register(this)
        ThemeUtil.setStatusBarTransparent(this, true, false)

        val fragmentList = arrayListOf<Fragment>()
        fragmentList.add(GenderSelectFragment())
        fragmentList.add(InterestSelectFragment())

        // With swiping disabled, the only way to reach the interest page is the event handler
        // below.
        binding.viewPager.isUserInputEnabled = false
        // With two pages this limit is 1, so the interest page is created alongside the gender
        // page.
        binding.viewPager.offscreenPageLimit = fragmentList.size - 1
        binding.viewPager.adapter = object :
            FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            // Returns the instances built above rather than creating new fragments for each call.
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }
    }

    override fun onBackPressed() {
        // isSaved becomes true only in GenderInterestUtil.refreshInterest, so before that a back
        // press is ignored.
        if (GenderInterestUtil.getGenderInterest().isSaved) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGenderSelectNextEvent(event: GenderSelectNextEvent) {
        try {
            // Jumps to the interest page without a scroll animation.
            binding.viewPager.setCurrentItem(1 , false)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGenderInterestFinishEvent(event: GenderInterestFinishEvent) {
        try {
            val intent = Intent(this, MainActivity::class.java)
            // this.intent refers to the intent that launched this activity, not the local one
            // being built.
            intent.putExtra("EXTRA_SCHEME_URL", this.intent.getStringExtra("EXTRA_SCHEME_URL"))
            startActivity(intent)
            finish()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
