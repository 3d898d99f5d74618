/*
 * Keeps the signed-in user in memory, backed by the stored User row, and gates screens on login.
 * getUser loads that row lazily and falls back to a blank User, so callers never get null; a user
 * counts as logged in only while its session is non-empty. loginSuccess fills and stores the user,
 * each update method changes one field of a logged-in user and persists it, and resetUser wipes
 * the cached and stored user, clears the session held elsewhere and announces the logout.
 */
package com.belrivel.qbxsreader.support.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.dalletia.read.sdk.ReadNovelSdk;

import com.belrivel.qbxsreader.mine.data.bean.User;
import com.belrivel.qbxsreader.mine.login.google.GoogleLoginActivity;
import com.belrivel.qbxsreader.support.Config;
import com.belrivel.qbxsreader.support.event.LogoutEvent;
import com.brisafen.support.utils.IUserManager;
import com.brisafen.support.utils.ImageUploadHelper;

import org.greenrobot.eventbus.EventBus;

public class UserManager implements IUserManager {
    private static UserManager instance;

    private User user;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public boolean checkLogin(Context context) {
        return checkLogin(context, -1);
    }

    /**
     * Returns false and opens the login screen when no session exists; a reqCode of -1, as used by
     * the one-argument overload, opens it without asking for a result.
     */
    public boolean checkLogin(Context context, int reqCode) {
        if (!isLogin()) {
            jump2Login(context, false, reqCode);
            return false;
        }
        return true;
    }

    @Override
    public boolean isLogin() {
        User user = getUser();
        if (user == null) {
            return false;
        }
        return !TextUtils.isEmpty(user.getSession());
    }

    /**
     * The first call queries the User table, expecting at most one row, and caches the result. An
     * empty table yields an unsaved blank User, which is also cached, so a later loginSuccess
     * fills that same object.
     */
    public User getUser() {
        if (user != null) {
            return user;
        }
        user = DataCacheManager.getInstance().getDaoSession().getUserDao().queryBuilder().build().unique();
        if (user == null) {
            user = new User();
        }
        return user;
    }

    /**
     * Overwrites every login field on the cached user, or on a new one, and writes it with
     * insertOrReplace before keeping it as the cached user.
     */
    public void loginSuccess(String session, String phone, String id, String nickname, String avatarUrl) {
        if (user == null) {
            user = new User();
        }
        user.setSession(session);
        user.setPhone(phone);
        user.setUserId(id);
        user.setNickname(nickname);
        user.setAvatarId(avatarUrl);
        user.insertOrReplace();
        this.user = user;
    }

    @Override
    public String getSession() {
        return getUser().getSession();
    }

    public String getUserId() {
        return getUser().getUserId();
    }

    public void updateNickName(String nickname) {
        if (!isLogin()) {
            return;
        }
        User user = getUser();
        user.setNickname(nickname);
        user.updateInfo();
    }
    public void updateAddress(String address) {
        if (!isLogin()) {
            return;
        }
        User user = getUser();
        user.setAddress(address);
        user.updateInfo();
    }
    public void updateSex(String sex) {
        if (!isLogin()) {
            return;
        }
        User user = getUser();
        // Integer.parseInt throws NumberFormatException for a non-numeric string; this happens
        // after the login check and before anything is saved.
        user.setSex(Integer.parseInt(sex));
        user.updateInfo();
    }

    public void updateAvatarId(String avatarId) {
        if (!isLogin()) {
            return;
        }
        User user = getUser();
        user.setAvatarId(avatarId);
        user.updateInfo();
    }

    public void jump2Login(Context context) {
        jump2Login(context, false);
    }

    public void jump2Login(Context context, boolean clearTop) {
        jump2Login(context, clearTop, -1);
    }

    public void jump2Login(Context context, boolean clearTop, int reqCode) {
        jump2Login(context, clearTop, reqCode, false);
    }

    /**
     * Does nothing for a null context or a finishing activity. The start that returns a result is
     * used only when the context is an Activity and reqCode is not -1.
     */
    public void jump2Login(Context context, boolean clearTop, int reqCode, boolean removeLoginHistroy) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        Intent intent = new Intent(context, GoogleLoginActivity.class);

        if (context instanceof Activity && -1 != reqCode) {
            ((Activity) context).startActivityForResult(intent, reqCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 清空用户相关信息并发送退出登录事件
     */
    public void resetUser() {
        // Swapping in a blank User makes isLogin false at once. The event is posted last, after
        // the stored row and the SDK session are cleared, so subscribers already see the
        // logged-out state.
        user = new User();
        ImageUploadHelper.resetOss();
        DataCacheManager.getInstance().getDaoSession().getUserDao().deleteAll();
        ReadNovelSdk.INSTANCE.getInstance().setSeesion("");
        Config.logout();
        EventBus.getDefault().post(new LogoutEvent());
    }
}
