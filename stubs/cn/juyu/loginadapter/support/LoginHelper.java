/*
 * Stand-in for the sign-in adapter's entry point (cn.juyu.loginadapter, not served; Google and
 * Facebook sign-in is a service that is not rebuilt). A login answers on the main thread, as a run
 * or test selects with setOutcome (or the system property standin.login = success|error|cancel):
 * SUCCESS, the default, gives the stand-in account of the login type ("google" or "facebook":
 * token "<type>-standin-token", user id "<type>-standin-user"); ERROR and CANCEL answer so; an
 * unknown type is an error.
 */
package cn.juyu.loginadapter.support;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.juyu.loginadapter.OnLoginResultListener;

import java.util.Locale;

public class LoginHelper {

    public enum Outcome { SUCCESS, ERROR, CANCEL }

    private static final LoginHelper INSTANCE = new LoginHelper();
    private static volatile Outcome outcome =
            Outcome.valueOf(System.getProperty("standin.login", "success").toUpperCase(Locale.ROOT));

    public static LoginHelper getInstance() {
        return INSTANCE;
    }

    /** What later logins answer. */
    public static void setOutcome(Outcome next) {
        outcome = next;
    }

    public LoginManager getLoginManger(Activity activity, String type) {
        return new LoginManager(type);
    }

    public static class LoginManager {
        private final String type;

        LoginManager(String type) {
            this.type = type;
        }

        public void login(OnLoginResultListener listener) {
            Outcome answer = outcome;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!"google".equals(type) && !"facebook".equals(type)) {
                    listener.onError("unknown login type: " + type);
                } else if (answer == Outcome.SUCCESS) {
                    listener.onSuccess(new ThirdLoginMessage(type + "-standin-token", type + "-standin-user"));
                } else if (answer == Outcome.ERROR) {
                    listener.onError(type + " login failed (stand-in)");
                } else {
                    listener.onCancel();
                }
            });
        }
    }
}
