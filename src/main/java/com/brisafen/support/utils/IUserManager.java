package com.brisafen.support.utils;

/**
 * The signed-in user as the network layer needs it (RetrofitApi.setUserManager).
 */
public interface IUserManager {

    boolean isLogin();

    String getSession();
}
