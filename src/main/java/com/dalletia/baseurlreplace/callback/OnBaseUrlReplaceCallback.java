package com.dalletia.baseurlreplace.callback;

/**
 * Base url replace callback
 */
public interface OnBaseUrlReplaceCallback {

    /**
     * Get custom formal base url
     * @return base url
     */
    String getCustomFormalBaseUrl();

    /**
     * Invoked with the new base url when a replacement happens.
     */
    void onBaseUrlReplace(String baseUrl);

}
