/*
 * Holds the logged-in user state for the profile tab. It keeps that state current by re-reading
 * UserManager on create, on every resume, and on each login or logout event delivered through
 * EventBus.
 */
package com.belrivel.pxreader.fragment.mine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.dalletia.base.view.model.BaseViewModel
import com.belrivel.pxreader.bean.VerifyGoogleData
import com.belrivel.qbxsreader.mine.data.bean.User
import com.belrivel.qbxsreader.support.event.LoginSuccessEvent
import com.belrivel.qbxsreader.support.event.LogoutEvent
import com.belrivel.qbxsreader.support.manager.UserManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabMeVModel : BaseViewModel() {

    /**
     * Only posted while logged in. A logout sets loginState to false but leaves the last user in
     * place.
     */
    val loginLiveUser = MutableLiveData<User>()
    /**
     * Starts as false, so observers see a logged-out state before the first check runs.
     */
    val loginState = MutableLiveData<Boolean>(false)

    val memberBean = MutableLiveData<VerifyGoogleData>()
    val memberSubTitle = MutableLiveData<String>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Registering here and unregistering in onDestroy keeps one registration per lifecycle.
        // EventBus rejects registering the same subscriber twice, so this pairing must be kept.
        EventBus.getDefault().register(this)
        checkUserInfo()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        checkUserInfo()
    }

    /**
     * postValue hands the value to the main thread later. If several checks run before it is
     * delivered, observers see only the last value.
     */
    private fun checkUserInfo() {
        if (UserManager.getInstance().isLogin) {
            loginLiveUser.postValue(UserManager.getInstance().user)
            loginState.postValue(true)
        } else {
            loginState.postValue(false)
        }
    }

    /**
     * MAIN thread mode runs the handler on the UI thread, whatever thread posted the event. Both
     * handlers redo the same check and never read the event itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginSuccessEvent: LoginSuccessEvent) {
        checkUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        checkUserInfo()
    }

}
