package com.xa.transcode.bean;

/**
 * The envelope of every decrypted API answer; code "200" is success.
 */
public class XABaseResponse {
    private String code;
    private String msg;
    private Object data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
