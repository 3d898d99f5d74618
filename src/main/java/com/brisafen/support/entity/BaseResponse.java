package com.brisafen.support.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the app server's answers: {"code": 200, "msg": "...", "data": ...}. Code 0 or 200
 * is a success; any other code carries the server's message.
 */
public class BaseResponse<T> {

    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0 || code == 200;
    }
}
