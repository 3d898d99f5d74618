/*
 * Drives the profile tab screen. init wires each row of the inflated layout to an activity, dialog
 * or SDK screen, and some rows also record tracking events. onResume decides again whether the
 * language and WhatsApp rows appear. The avatar and nickname come from TabMeVModel.loginLiveUser,
 * which the model refreshes on its own, so the fragment only renders the users it is handed.
 */
package com.belrivel.pxreader.fragment.mine

import android.content.Intent
import android.view.View
import cn.dalletia.android.feedback.FeedBackSdk
import com.dalletia.baseurlreplace.BaseUrlReplaceSdk
import com.belrivel.pxreader.R
import com.belrivel.pxreader.base.BaseThemFragment
import com.belrivel.pxreader.databinding.FragmentTabMineBinding
import com.belrivel.pxreader.genderinterest.GenderInterestSelectActivity
import com.belrivel.pxreader.manager.QbxsBookCacheManager
import com.belrivel.pxreader.vip.VipActivity
import com.belrivel.pxreader.widget.dialog.LanguageSwitchDialog
import com.belrivel.qbxsreader.bookshelf.readhistory.ReadHistoryActivity
import com.belrivel.qbxsreader.mine.about.AboutActivity
import com.belrivel.qbxsreader.mine.personalinformation.PersonalInformationActivity
import com.belrivel.qbxsreader.support.manager.UserManager
import com.brisafen.support.track.AppEventTrack
import com.brisafen.support.utils.ImageLoader
import com.brisafen.support.utils.PackageUtil
import com.brisafen.support.utils.Store

class TabMeFragment : BaseThemFragment<FragmentTabMineBinding, TabMeVModel>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_mine
    }

    override fun getViewModelId(): Int {
        return 2
    }

    /**
     * Runs on every return to the screen, not only the first time. Both rows therefore follow
     * settings and installed apps that may change while the user is away, for example WhatsApp
     * being installed in the meantime.
     */
    override fun onResume() {
        super.onResume()
        checkShowLanguageSwitchUi()
        checkShowJumpWhatsapp()
    }

    override fun init() {
        super.init()
        binding.clBaseUrl.visibility = View.GONE
        binding.clBaseUrl.setOnClickListener {
            BaseUrlReplaceSdk.getInstance().startBaseUrlReplaceEditActivity(it.context)
        }
        binding.tvFeedbackItem.setOnClickListener {
            //调用反馈意见
            FeedBackSdk.instance().startFeedBack(activity)
            AppEventTrack.track("Profile_feedback")
        }
        binding.tvAboutItem.setOnClickListener {
            startActivity(Intent(activity, AboutActivity::class.java))
        }
        binding.tvHistoryItem.setOnClickListener {
            startActivity(Intent(context, ReadHistoryActivity::class.java))
            AppEventTrack.track("History_view", hashMapOf("from" to "shelf"))
        }
        binding.tvVip.setOnClickListener {
            startActivity(Intent(context, VipActivity::class.java))
        }
        binding.tvLogin.setOnClickListener {
            // The Boolean result of checkLogin is discarded here. Unlike the avatar and name rows,
            // this row opens nothing further, even when the user is already logged in.
            UserManager.getInstance().checkLogin(activity)
            AppEventTrack.track("Profile_login", null)
        }
        binding.tvSettingItem.setOnClickListener {
            //打开性别兴趣选择页面
            activity?.let { activity ->
                GenderInterestSelectActivity.start(activity, null)
            }
        }
        binding.tvLanguageItem.setOnClickListener {
            //弹出语言选择框
            if (activity != null) {
                // requireActivity is only reached after the null check above, so it cannot throw
                // at this point.
                val languageSwitchDialog = LanguageSwitchDialog(requireActivity())
                languageSwitchDialog.setListener(object : LanguageSwitchDialog.OnClickListener {
                    override fun onConfirm() {

                    }

                    override fun onCancel() {
                    }

                })
                languageSwitchDialog.show()
            }
        }
        binding.layoutUserName.setOnClickListener {
            //如果是未登录，则调起登录框，否则进入个人中心
            if (UserManager.getInstance().checkLogin(activity)) {
                startActivity(Intent(context, PersonalInformationActivity::class.java))
            }
        }
        // Passes the stored URL as it is. The row is visible only when checkShowJumpWhatsapp
        // accepted that same URL at the last resume.
        binding.tvJumpWhatsapp.setOnClickListener {
            PackageUtil.jumpWhatsapp(activity, QbxsBookCacheManager.getInstance().whatsappUrl)
            AppEventTrack.track("Profile_whatsapp")
        }
        binding.ivAvatar.setOnClickListener {
            //如果是未登录，则调起登录框，否则进入个人中心
            if (UserManager.getInstance().checkLogin(activity)) {
                startActivity(Intent(context, PersonalInformationActivity::class.java))
            }
        }

        // A null user is ignored, so the avatar and name keep whatever was shown last. The same
        // default avatar is passed as both the placeholder and the error image.
        viewModel.loginLiveUser.newObserve {
            it?.let {
                ImageLoader.loadWithPlaceHolder(
                    this,
                    it.avatarId,
                    R.mipmap.default_new_user_avatar,
                    R.mipmap.default_new_user_avatar,
                    binding.ivAvatar
                )
                binding.ivUserName.text = it.nickname
            }
        }
    }

    override fun lazyLoadData() {
    }

    /**
     * 检测是否需要展示语言切换入口
     */
    private fun checkShowLanguageSwitchUi() {
        // The flag is read from Store on each resume, so a change to it takes effect the next time
        // the user returns to this tab.
        binding.tvLanguageItem.visibility =
            if (Store.instance().isNeedMultiLanguage) View.VISIBLE
            else View.GONE
    }

    private fun checkShowJumpWhatsapp() {
        val whatsappUrl = QbxsBookCacheManager.getInstance().whatsappUrl
        val isInstallWhatsApp = !whatsappUrl.isNullOrBlank() && whatsappUrl.startsWith("http")
                && PackageUtil.appInstalled(activity, "com.whatsapp")
        binding.tvJumpWhatsapp.visibility = if (isInstallWhatsApp) View.VISIBLE else View.GONE
    }
}
