/*
 * Shows a single label made of a fixed menu name followed by a changeable value, both first read
 * from XML attributes. The constructor reads the attributes before init inflates the layout and
 * writes the combined text, and setMenuValue later rewrites only the value part while keeping the
 * name.
 */
package com.belrivel.qbxsreader.support.dropdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrivel.pxreader.R;
import com.brisafen.support.utils.DensityUtil;

public class DropMenuView extends RelativeLayout {

    private String menuName;
    private String menuValue;
    private TextView mTvTitle;

    private int paddingTop, paddingLeft;

    public DropMenuView(Context context) {
        this(context, null);
    }

    public DropMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.DropMenuView);
        if (array != null) {
            // Indices 0 and 1 follow the order of the attributes in the DropMenuView styleable; an
            // attribute left out reads as null.
            menuName = array.getString(0);
            menuValue = array.getString(1);
            array.recycle();
        }

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(cn.qmin.novel.R.layout.drop_menu_view,this);

        // Padding of 6 dp vertically and 5 dp horizontally, converted to pixels for the current
        // display density.
        paddingTop = DensityUtil.dip2px(getContext(), 6);
        paddingLeft = DensityUtil.dip2px(getContext(), 5);

        setPadding(paddingLeft,paddingTop,paddingLeft,paddingTop);

        mTvTitle = findViewById(cn.qmin.novel.R.id.tv_name);
        // Name and value are joined with no separator, so any spacing must be part of the strings.
        mTvTitle.setText(String.format("%s%s",menuName,menuValue));

    }

    /**
     * Only the text changes; the menuValue field keeps the value read from XML.
     */
    public void setMenuValue(String value) {
        mTvTitle.setText(String.format("%s%s",menuName,value));
    }

}
