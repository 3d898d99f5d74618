/*
 * Builds a filter bar of three menu views (sort, state, classify) above one shared drop-down list
 * and a dimmed area below it. Callers register an item list per menu type with setSunMenuList;
 * tapping a menu loads that list into the single adapter and shows it. Tapping an item marks it
 * selected, reports it with the open menu type to the registered listener, writes its name into
 * that menu view and hides the list. mCurrentShowType records which menu is open and is reset to
 * -1 on every hide, so it must be read before the list closes.
 */
package com.belrivel.qbxsreader.support.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brisafen.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class DropDownLayout extends LinearLayout {

    /**
     * Menu type keys used for both the menu view cache and the sub-menu list cache, and passed
     * back to OnSubMenuItemClickListener.
     */
    public static final int TYPE_SORT = 0;
    public static final int TYPE_STATE = 1;
    public static final int TYPE_CLASSIFY = 2;

    /**
     * Type of the menu whose list is open, or -1 when none is; changeSelectMenu compares against
     * it.
     */
    private int mCurrentShowType = -1;
    private List<DropDownItem> mDropDownItemLists;

    private OnMenuClickListener mMenuClickListener;

    private SparseArray<DropMenuView> mMenuViewCache;
    private DropMenuView mSortMenuView;
    private DropMenuView mStateMenuView;
    private DropMenuView mClassifyMenuView;
    /**
     * Per-type lists registered through setSunMenuList; the adapter is pointed at one of them when
     * its menu opens.
     */
    private SparseArray<List<DropDownItem>> mSubMenuItemCahche;
    private RecyclerView mRvList;
    private View mDarkSpaceView;
    private BaseQuickAdapter<DropDownItem, BaseViewHolder> mAdapter;
    private OnSubMenuItemClickListener mOnSubMenuItemClickListener;

    private boolean isDropListShow; // 是否有列表显示

    public DropDownLayout(Context context) {
        this(context, null);
    }

    public DropDownLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMenuViewCache = new SparseArray<>();
        mSubMenuItemCahche = new SparseArray<>();

        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#00000000"));
        LayoutInflater.from(getContext()).inflate(R.layout.dropdown_layout,this);
        mRvList = findViewById(R.id.mRvList);
        mDarkSpaceView = findViewById(R.id.dark_space);

        mSortMenuView = findViewById(R.id.mSortMenuView);
        mStateMenuView = findViewById(R.id.mStateMenuView);
        mClassifyMenuView = findViewById(R.id.mClassifyMenuView);

        mMenuViewCache.put(TYPE_SORT,mSortMenuView);
        mMenuViewCache.put(TYPE_STATE,mStateMenuView);
        mMenuViewCache.put(TYPE_CLASSIFY,mClassifyMenuView);

        initRecyclerView();

        // Tapping the dimmed area below the list closes it without changing any selection.
        mDarkSpaceView.setOnClickListener(view -> showDropList(false));

        mMenuClickListener = new OnMenuClickListener();
        mSortMenuView.setOnClickListener(mMenuClickListener);
        mStateMenuView.setOnClickListener(mMenuClickListener);
        mClassifyMenuView.setOnClickListener(mMenuClickListener);

        // Starts collapsed with no menu open.
        showDropList(false);
    }

    private void showDropList(boolean isShow){
        mRvList.setVisibility(isShow?VISIBLE:GONE);
        mDarkSpaceView.setVisibility(isShow?VISIBLE:GONE);
        // Hiding forgets the open menu, while showing keeps whatever value is current, so callers
        // set the type after showing.
        mCurrentShowType = isShow?mCurrentShowType:-1;
        isDropListShow = isShow;
    }

    /**
     * Replaces any list stored earlier for the same type and returns this for chaining; it takes
     * effect the next time that menu opens, since the cache is read only in changeSelectMenu.
     */
    public DropDownLayout setSunMenuList(int menuType,List<DropDownItem> subItemList){
        mSubMenuItemCahche.put(menuType,subItemList);
        return this;
    }

    private void initRecyclerView() {
        mDropDownItemLists = new ArrayList<>();
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Four placeholder entries fill the adapter until a menu is first opened and its
        // registered list replaces them.
        for (int i = 0; i < 4; i++) {
            mDropDownItemLists.add(new DropDownItem(BaseApplication.getStringWithActivity(R.string.heat),1));
        }

        mAdapter = new BaseQuickAdapter<DropDownItem, BaseViewHolder>(R.layout.adapter_bookstore_drop_down_item,mDropDownItemLists) {

            @Override
            protected void convert(BaseViewHolder helper, DropDownItem item) {
                final TextView text = helper.getView(R.id.tv_name);
                text.setSelected(item.isSelected());
                // The check icon's visibility and the name's selected state both follow the item's
                // flag.
                helper.setGone(R.id.iv_select,item.isSelected())
                        .setText(R.id.tv_name,item.getName());
            }
        };

        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single choice: every item in the shown list is cleared before the tapped one is
            // marked, then the whole list redraws.
            clearAllSelectState();
            DropDownItem item = mAdapter.getItem(position);
            item.setSelected(true);
            mAdapter.notifyDataSetChanged();
            if(mOnSubMenuItemClickListener!=null){
                mOnSubMenuItemClickListener.onItemClickListener(mCurrentShowType,item);
            }
            // Both this call and the listener call above read mCurrentShowType, so they must come
            // before showDropList(false), which resets it to -1 and would leave the menu view
            // lookup empty.
            invalidMenuItemContent(item);
            showDropList(false);
        });
    }

    private void invalidMenuItemContent(DropDownItem item) { // 刷新MenuItem文本内容
        // Null when no menu is open (type -1), in which case no menu text changes.
        DropMenuView dropMenuView = mMenuViewCache.get(mCurrentShowType);
        if(null == dropMenuView)
            return;
        dropMenuView.setMenuValue(item.getName());
    }

    private void clearAllSelectState(){
        for (DropDownItem datum : mAdapter.getData()) {
            datum.setSelected(false);
        }
    }

    /**
     * Attached only to the three menu views in init; it maps the tapped view's id to its type
     * constant.
     */
    class OnMenuClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            int menuType = -1;
            switch (v.getId()){
                case R.id.mSortMenuView:
                    menuType = TYPE_SORT;
                    break;
                case R.id.mStateMenuView:
                    menuType = TYPE_STATE;
                    break;
                case R.id.mClassifyMenuView:
                    menuType = TYPE_CLASSIFY;
                    break;
            }
            changeSelectMenu(menuType);
        }
    }

    private void changeSelectMenu(int menuType){
        // Example: with sort open (0), tapping state (1) hides the list, which sets the type to
        // -1, loads the state list, shows it and then records 1; tapping state again matches 1 and
        // is ignored, so only the dim area, an item tap or back closes an open list.
        if(mCurrentShowType != menuType) {
            showDropList(false);
            List<DropDownItem> itemList = mSubMenuItemCahche.get(menuType);
            mAdapter.setNewData(itemList);
            showDropList(true);
            mCurrentShowType = menuType;
        }
    }

    public void setOnSubMenuItemClickListener(OnSubMenuItemClickListener listener){
        mOnSubMenuItemClickListener = listener;
    }

    public interface OnSubMenuItemClickListener{
        void onItemClickListener(int clickType,DropDownItem dropDownItem);
    }

    /**
     * Returns true when it closed an open list so the caller can treat the back press as handled;
     * false means nothing was open.
     */
    public boolean onBackPress(){
        if(isDropListShow) {
            showDropList(false);
            return true;
        }
        return false;
    }

}
