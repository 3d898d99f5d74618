package com.brisafen.support.net.cache;

import com.brisafen.support.entity.BaseResponse;

/**
 * The app server's envelope as the cache policies read it.
 */
public class ServerResponse<T> extends BaseResponse<T> {

    public String getMessage() {
        return getMsg();
    }
}
