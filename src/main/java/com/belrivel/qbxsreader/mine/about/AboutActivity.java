/*
 * Builds the about screen: the launcher icon, the app version text, and one text view holding two
 * tappable lines that open the user agreement and the privacy policy in WebViewActivity. Fields
 * marked with BindView are filled by the generated AboutActivity_ViewBinding, so they can be used
 * in initView. The agreement text is assembled from spans, and both links share a single highlight
 * colour.
 */
package com.belrivel.qbxsreader.mine.about;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.qmin.novel.R;

import com.binaryfork.spanny.Spanny;
import com.belrivel.control.DIManager;
import com.belrivel.pxreader.App;
import com.belrivel.qbxsreader.util.ClipboardUtil;
import com.brisafen.base.AbstractActivity;
import com.brisafen.base.WebViewActivity;
import com.brisafen.support.utils.AppUtils;
import com.brisafen.support.utils.ImageLoader;
import com.brisafen.support.utils.StringUtil;

public class AboutActivity extends AbstractActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.tvPrivacyDeclare)
    TextView mTvPrivacyDeclare;

    @BindView(R.id.tvMail)
    TextView tvMail;

    @Override
    protected int getContentViewId() {
        return R.layout.act_about;
    }

    @Override
    protected void initView() {
        ImageLoader.load(this, R.mipmap.ic_launcher, ivLogo);
        // The version name from AppUtils is inserted into the format_version string resource.
        tvVersion.setText(StringUtil.format(R.string.format_version, AppUtils.getAppVersionName()));
        initPrivacyDeclare();
        DIManager.getInstance().bindView(this, ivLogo);
    }

    private static void copyPushToken(View v) {
        ClipboardUtil.Companion.copyText(App.pushToken, true);
    }

    private void initPrivacyDeclare() {
        // One colour drives the foreground spans, the link colour and both click spans, so the two
        // lines always look alike; the leading FF alpha byte makes it fully opaque.
        final int hightLightColor = Color.parseColor("#FF4A90E2");
        ClickableSpan mPrivacyDeclareSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(AboutActivity.this, "http://docs.example/html/privacy.html", getString(R.string.privacy_agreement));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Super runs first so the default link styling is applied, then the colour is
                // overridden and the default underline is removed.
                super.updateDrawState(ds);
                ds.setColor(hightLightColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan mUserSpan = new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                WebViewActivity.start(AboutActivity.this, "http://files.example/html/app-user-agreement.html", getString(R.string.user_agreement));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(hightLightColor);
                ds.setUnderlineText(false);
            }
        };
        Spanny spanny = new Spanny();
        // Each title carries both a colour span and its own ClickableSpan, and the newline between
        // them puts each link on a separate line, so each line is its own tap target.
        spanny.append(getString(R.string.user_agreement), new ForegroundColorSpan(hightLightColor), mUserSpan)
                .append("\n")
                .append(getString(R.string.privacy_agreement), new ForegroundColorSpan(hightLightColor), mPrivacyDeclareSpan);
        mTvPrivacyDeclare.setLinkTextColor(hightLightColor);
        // LinkMovementMethod is what routes taps to ClickableSpan.onClick; without it the spans
        // would draw but ignore touches.
        mTvPrivacyDeclare.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the coloured background that would otherwise flash over a
        // tapped span.
        mTvPrivacyDeclare.setHighlightColor(Color.TRANSPARENT);
        mTvPrivacyDeclare.setText(spanny);
    }

    @Override
    protected boolean isSetHalfTransparentStatusBar() {
        return true;
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }
}
