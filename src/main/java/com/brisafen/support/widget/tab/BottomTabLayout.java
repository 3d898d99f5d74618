/*
 * Builds each tab's view in code when the tab is added: a vertical item holding an icon and a
 * label. Each item is weighted so all items share the row's width equally. Taps go through the
 * listener, and only setSelected changes which tab looks selected and what mSelected holds.
 */
package com.brisafen.support.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brisafen.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of icon-and-text tabs at the bottom of a screen. A tap asks the listener, which returns
 * whether the tab becomes the selected one.
 */
public class BottomTabLayout<T> extends LinearLayout {

    public interface OnItemSelectedListener<T> {
        boolean onItemSelected(int index, int prevPosition, BottomTab<T> prevHolder, BottomTab<T> nextHolder);
    }

    private final List<BottomTab<T>> mTabs = new ArrayList<>();
    /**
     * Stays -1 until a tab is first selected. Until then, taps report -1 as prevPosition with a
     * null prevHolder.
     */
    private int mSelected = -1;
    private OnItemSelectedListener<T> mListener;

    public BottomTabLayout(Context context) {
        this(context, null);
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(BottomTab<T> tab) {
        // Captured before the add, so it equals the tab's position in mTabs. While children are
        // added only here, it is also the item's child position in this layout.
        final int index = mTabs.size();
        mTabs.add(tab);
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(tab.getNormalIcon());
        // Converts 24 dp to pixels: 72 px on a screen with density 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        item.addView(icon, new LayoutParams(size, size));
        TextView text = new TextView(getContext());
        text.setText(tab.getText());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.bottom_tab_text_normal));
        item.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(v -> {
            // With no listener, every tap selects. With a listener, a false return leaves both the
            // selection and the look unchanged.
            if (mListener == null || mListener.onItemSelected(index, mSelected,
                    mSelected >= 0 ? mTabs.get(mSelected) : null, mTabs.get(index))) {
                setSelected(index);
            }
        });
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /** Shows the tab at index as selected and the others as not. */
    public void setSelected(int index) {
        mSelected = index;
        for (int i = 0; i < mTabs.size(); i++) {
            // Item i is taken to be child i, which holds while every child comes from addTab.
            // Calling setSelected directly does not notify the listener.
            LinearLayout item = (LinearLayout) getChildAt(i);
            boolean selected = i == index;
            ((ImageView) item.getChildAt(0)).setImageResource(selected ? mTabs.get(i).getSelectedIcon() : mTabs.get(i).getNormalIcon());
            ((TextView) item.getChildAt(1)).setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.bottom_tab_text_selected : R.color.bottom_tab_text_normal));
            item.setSelected(selected);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        mListener = listener;
    }
}
