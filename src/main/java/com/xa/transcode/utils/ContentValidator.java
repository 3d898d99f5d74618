/*
 * Accepts a chapter only if it has non-empty text and, when navigation is present, at least one
 * non-empty previous or next URL.
 */
package com.xa.transcode.utils;

import android.text.TextUtils;

import com.xa.transcode.bean.XAContent;
import com.xa.transcode.bean.XAContentNavi;

/**
 * @Description: 小说内容有效性校验
 */
public final class ContentValidator {

    public static boolean isContentValid(XAContent content) {
        if (content == null) {
            return false;
        }

        boolean isValid = !TextUtils.isEmpty(content.getContent());
        final XAContentNavi navi = content.getNavi();
        if (navi != null) {
            // Example: text present but both URLs empty gives false, while a null navi leaves
            // validity to the text alone.
            isValid &= !TextUtils.isEmpty(navi.getNextUrl()) || !TextUtils.isEmpty(navi.getPreUrl());
        }
        return isValid;
    }

}
