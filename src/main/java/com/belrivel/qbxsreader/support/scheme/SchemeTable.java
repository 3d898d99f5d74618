package com.belrivel.qbxsreader.support.scheme;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The in-app pages that hyyd:// and ddyd:// links open, keyed by the link's host; e.g.
 * hyyd://book?bookId=12 opens book 12's detail page.
 */
public class SchemeTable {
    public static final Map<String, Scheme> SCHEMES = new HashMap<>();

    static {
        SCHEMES.put("book", new Scheme(false, Collections.singletonMap("bookId", "书籍ID")));
    }

    /**
     * A page: whether it needs a signed-in user, and its query parameters (name to meaning).
     */
    public static class Scheme {
        private final boolean needLogin;
        private final Map<String, String> params;

        public Scheme(boolean needLogin, Map<String, String> params) {
            this.needLogin = needLogin;
            this.params = params;
        }

        public boolean isNeedLogin() {
            return needLogin;
        }

        public Map<String, String> getParams() {
            return params;
        }
    }
}
