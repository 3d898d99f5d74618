package com.brisafen.support.net;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

/**
 * OSS credential provider that hands out the STS token fetched from the app server.
 */
public class CustomOSSAuthCredentialsProvider extends OSSFederationCredentialProvider {

    private final OSSFederationToken mToken;

    public CustomOSSAuthCredentialsProvider(OSSFederationToken token) {
        mToken = token;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        return mToken;
    }
}
