package com.dalletia.network.runtime;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int api_cache_is_get_success = 2131820674;
        public static final int api_cache_is_not_initialize = 2131820675;
        public static final int api_request_error = 2131820676;
        public static final int api_request_error_msg = 2131820677;
        public static final int api_request_loading = 2131820678;
        public static final int api_request_no_data = 2131820679;
        public static final int api_request_success = 2131820680;
        public static final int api_upload_error = 2131820681;

        private string() {
        }
    }

}
