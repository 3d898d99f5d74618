/*
 * Stand-in for the sign-in adapter's account message (cn.juyu.loginadapter, not served; sign-in is
 * a service that is not rebuilt): the provider's token and user id that a login answers.
 */
package cn.juyu.loginadapter.support;

public class ThirdLoginMessage {

    private final String token;
    private final String userId;

    public ThirdLoginMessage(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
