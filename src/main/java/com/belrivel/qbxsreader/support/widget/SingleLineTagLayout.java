/*
 * Builds one row of small tag TextViews from a list of strings, stopping at the first tag that
 * would overflow the width set beforehand. The setters only store the width, background and text
 * colour and return the layout for chaining. addTags reads those values while it builds the row,
 * so the setters must be called before it. Each tag is measured with no constraint before it is
 * added, which lets a running total decide whether it still fits.
 */
package com.belrivel.qbxsreader.support.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A book's tags on one line: as many tag labels as fit in the width given by
 * {@link #setLayoutWidth(int)}; the rest are left out.
 */
public class SingleLineTagLayout extends LinearLayout {

    public interface OnTagClickListener {
        void onTagClick(int position, String tag);
    }

    private int mLayoutWidth;
    /**
     * A background resource of 0, the default, leaves the tags with no background.
     */
    private int mTagBackgroundRes;
    private int mTagTextColor = Color.parseColor("#FF666666");

    public SingleLineTagLayout(Context context) {
        this(context, null);
    }

    public SingleLineTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public SingleLineTagLayout setLayoutWidth(int layoutWidth) {
        mLayoutWidth = layoutWidth;
        return this;
    }

    public SingleLineTagLayout setTagBackgroundDrawableRes(int resId) {
        mTagBackgroundRes = resId;
        return this;
    }

    public SingleLineTagLayout setTagTextColor(String color) {
        mTagTextColor = Color.parseColor(color);
        return this;
    }

    public void addTags(List<String> tags) {
        addTags(tags, null);
    }

    /** Replaces the shown tags; a width of 0 or less sets no limit. */
    public void addTags(List<String> tags, OnTagClickListener listener) {
        removeAllViews();
        int margin = dp(6);
        int used = 0;
        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setSingleLine();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setTextColor(mTagTextColor);
            tv.setPadding(dp(6), dp(2), dp(6), dp(2));
            if (mTagBackgroundRes != 0) tv.setBackgroundResource(mTagBackgroundRes);
            tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int width = tv.getMeasuredWidth() + (i > 0 ? margin : 0);
            // The loop stops at the first tag that overflows, so a shorter tag later in the list
            // is never tried. With a 200 px budget and a 12 px margin, tags of 80, 70 and 60 px
            // use 80, then 162; the third would need 234, so only two are shown.
            if (mLayoutWidth > 0 && used + width > mLayoutWidth) break;
            used += width;
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i > 0) lp.leftMargin = margin;
            if (listener != null) {
                // The listener gets the tag's index in the given list.
                int position = i;
                tv.setOnClickListener((View v) -> listener.onTagClick(position, tag));
            }
            addView(tv, lp);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
