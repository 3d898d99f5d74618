/*
 * Maps the login reply: a session string, whether a phone number is bound, and a nested LoginUser
 * with id, username, nickname and avatar.
 */
package com.belrivel.qbxsreader.mine.data.bean;

/**
 * 登录结果 (login/google, login/facebook, /login/mobile): the session, whether a phone is bound,
 * and the account.
 */
public class LoginBean {
    private String session;
    /**
     * A primitive boolean, so it reads false when the reply leaves it out.
     */
    private boolean bindMobile;
    private LoginUser user;

    public String getSession() {
        return session;
    }

    public boolean isBindMobile() {
        return bindMobile;
    }

    public LoginUser getUser() {
        return user;
    }

    public static class LoginUser {
        /**
         * A primitive long, so a missing id reads 0.
         */
        private long id;
        private String username;
        private String nickname;
        private String avatar;

        public long getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
