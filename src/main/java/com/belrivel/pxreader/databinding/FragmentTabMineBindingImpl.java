/*
 * Binds the "mine" tab layout to a TabMeVModel, turning three LiveData values into view visibility
 * and text: a member bean with a VIP flag, a login flag and a subtitle string. Setting the view
 * model, a change in an observed LiveData, or invalidateAll each sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views whose inputs changed. Bits 0x1, 0x2 and 0x4 mark the three LiveData sources, 0x8 a new
 * view model and 0x10 a full refresh. The constructor must end with invalidateAll so that the
 * first pass fills every view.
 */
package com.belrivel.pxreader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.R;

public class FragmentTabMineBindingImpl extends FragmentTabMineBinding {

    /**
     * There are no included layouts, so null is passed through to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views in slots 8-30 of the bindings array are located by their id. Slots 0-7 have no
        // entry here and are located by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cover_img_big, 8);
        sViewsWithIds.put(R.id.unlogin_title, 9);
        sViewsWithIds.put(R.id.into_title, 10);
        sViewsWithIds.put(R.id.iv_avatar, 11);
        sViewsWithIds.put(R.id.iv_user_name, 12);
        sViewsWithIds.put(R.id.member_layout, 13);
        sViewsWithIds.put(R.id.iv_top, 14);
        sViewsWithIds.put(R.id.ic_vip, 15);
        sViewsWithIds.put(R.id.linearLayout3, 16);
        sViewsWithIds.put(R.id.tv_history_item, 17);
        sViewsWithIds.put(R.id.icon_ls_1, 18);
        sViewsWithIds.put(R.id.tv_setting_item, 19);
        sViewsWithIds.put(R.id.icon_ls_2, 20);
        sViewsWithIds.put(R.id.tv_language_item, 21);
        sViewsWithIds.put(R.id.icon_language_2, 22);
        sViewsWithIds.put(R.id.tv_about_item, 23);
        sViewsWithIds.put(R.id.icon_ls_3, 24);
        sViewsWithIds.put(R.id.tv_feedback_item, 25);
        sViewsWithIds.put(R.id.icon_ls_4, 26);
        sViewsWithIds.put(R.id.tv_jump_whatsapp, 27);
        sViewsWithIds.put(R.id.icon_ls_5, 28);
        sViewsWithIds.put(R.id.cl_base_url, 29);
        sViewsWithIds.put(R.id.icon_ls_6, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 0 and 6 are not passed to the base constructor, so this class keeps them itself; slot
     * 6 receives vm.memberSubTitle.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentTabMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 31 slots, one for each index 0-30 that the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentTabMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots: 0 is memberBean, 1 is loginState and 2
        // is memberSubTitle. Each remaining argument is a view cast from its slot, in the fixed
        // order the base class expects.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // The views in slots 0-7 were found through their layout tags, and those tags are cleared
        // here. The root then gets the binding's own tag through setRootTag.
        this.imgVipTop.setTag(null);
        this.layoutUserName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvLogin.setTag(null);
        this.tvMainTitle.setTag(null);
        this.tvVip.setTag(null);
        this.vipBottomLayout.setTag(null);
        setRootTag(root);
        // This must come last: it marks everything dirty so that the first executeBindings pass
        // fills each bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing them, which drops the initial all-ones
                // value. 0x10 overlaps every mask tested in executeBindings (0x19, 0x1a, 0x1c), so
                // all three groups run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending work, including one set by an observer after a rebind
        // was requested.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled. Any other id leaves the binding unchanged and returns
        // false.
        if (2 == variableId) {
            setVm((com.belrivel.pxreader.fragment.mine.TabMeVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belrivel.pxreader.fragment.mine.TabMeVModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is inside all three masks, so a new view model causes memberBean, loginState
            // and memberSubTitle to be read again and their observers to be registered again.
            mDirtyFlags |= 0x8L;
        }
        // This notifies listeners of property 2, the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings.
        // Returning true tells the caller that a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMemberBean((androidx.lifecycle.MutableLiveData<com.belrivel.pxreader.bean.VerifyGoogleData>) object, fieldId);
            case 1 :
                return onChangeVmLoginState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmMemberSubTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMemberBean(androidx.lifecycle.MutableLiveData<com.belrivel.pxreader.bean.VerifyGoogleData> VmMemberBean, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. It sets 0x1, which only the 0x19 mask
        // tests, so only the VIP-related views refresh.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoginState, int fieldId) {
        // Bit 0x2 reaches only the 0x1a group, so only the two login-dependent visibilities
        // update.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMemberSubTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmMemberSubTitle, int fieldId) {
        // Bit 0x4 reaches only the 0x1c group, so only the text of mboundView6 updates.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use. A change that
        // arrives during this pass therefore sets fresh bits and leads to another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMemberSubTitleGetValue = null;
        boolean vmLoginStateSafeUnboxVmLoginState = false;
        int vmLoginStateSafeUnboxVmLoginStateViewGONEViewVISIBLE = 0;
        int vmLoginStateSafeUnboxVmLoginStateViewVISIBLEViewGONE = 0;
        boolean vmMemberBeanIsVip = false;
        boolean vmMemberBeanIsVip1 = false;
        int vmMemberBeanIsVipViewGONEViewVISIBLE = 0;
        // The field is read once into a local, so the whole pass uses a single view model.
        com.belrivel.pxreader.fragment.mine.TabMeVModel vm = mVm;
        java.lang.String vmMemberBeanIsVip1TvVipResourcesGetString = null;
        java.lang.String vmMemberBeanIsVip1TvMainTitleResourcesGetString = null;
        int vmMemberBeanIsVipViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<com.belrivel.pxreader.bean.VerifyGoogleData> vmMemberBean = null;
        com.belrivel.pxreader.bean.VerifyGoogleData vmMemberBeanGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLoginState = null;
        java.lang.Boolean vmLoginStateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMemberSubTitle = null;

        // 0x1f covers all five bits. The memberBean work inside is then tested against 0x19, which
        // is a memberBean change, a new vm, or a full refresh.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                // With a null vm, a null LiveData or a null value, isVip stays false and the
                // non-VIP branch applies. The top VIP image is gone, the bottom layout is visible,
                // and the join-VIP strings are shown.
                if (vm != null) {
                    // read vm.memberBean
                    vmMemberBean = vm.getMemberBean();
                }
                // Points observer slot 0 at the current LiveData, or at none when it is null, so
                // later value changes reach onChangeVmMemberBean.
                updateLiveDataRegistration(0, vmMemberBean);

                if (vmMemberBean != null) {
                    // read vm.memberBean.value
                    vmMemberBeanGetValue = vmMemberBean.getValue();
                }

                // Both flags come from isVip(): the first drives the two visibilities, the second
                // the two text choices.
                if (vmMemberBeanGetValue != null) {
                    // read vm.memberBean.value.isVip
                    vmMemberBeanIsVip = vmMemberBeanGetValue.isVip();
                    // read vm.memberBean.value.isVip()
                    vmMemberBeanIsVip1 = vmMemberBeanGetValue.isVip();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmMemberBeanIsVip) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmMemberBeanIsVip1) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }

                // read vm.memberBean.value.isVip ? View.GONE : View.VISIBLE
                vmMemberBeanIsVipViewGONEViewVISIBLE = ((vmMemberBeanIsVip) ? (View.GONE) : (View.VISIBLE));
                // read vm.memberBean.value.isVip ? View.VISIBLE : View.GONE
                vmMemberBeanIsVipViewVISIBLEViewGONE = ((vmMemberBeanIsVip) ? (View.VISIBLE) : (View.GONE));
                // read vm.memberBean.value.isVip() ? @string/tv_current_sub_vip : @string/tv_current_join_vip
                vmMemberBeanIsVip1TvVipResourcesGetString = ((vmMemberBeanIsVip1) ? (tvVip.getResources().getString(R.string.tv_current_sub_vip)) : (tvVip.getResources().getString(R.string.tv_current_join_vip)));
                // read vm.memberBean.value.isVip() ? @string/tv_card_title : @string/tv_join_vip
                vmMemberBeanIsVip1TvMainTitleResourcesGetString = ((vmMemberBeanIsVip1) ? (tvMainTitle.getResources().getString(R.string.tv_card_title)) : (tvMainTitle.getResources().getString(R.string.tv_join_vip)));
            }
        }

        // Mask 0x1a is 0x10, 0x8 and 0x2 together: a full refresh, a new vm, or a loginState
        // change.
        if ((dirtyFlags & 0x1aL) != 0) {

            if (vm != null) {
                // read vm.loginState
                vmLoginState = vm.getLoginState();
            }
            // Points observer slot 1 at the current loginState LiveData, so its changes reach
            // onChangeVmLoginState.
            updateLiveDataRegistration(1, vmLoginState);

            if (vmLoginState != null) {
                // read vm.loginState.value
                vmLoginStateGetValue = vmLoginState.getValue();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.loginState.value)
            vmLoginStateSafeUnboxVmLoginState = androidx.databinding.ViewDataBinding.safeUnbox(vmLoginStateGetValue);
            if((dirtyFlags & 0x1aL) != 0) {
                if(vmLoginStateSafeUnboxVmLoginState) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.loginState.value) ? View.GONE : View.VISIBLE
            vmLoginStateSafeUnboxVmLoginStateViewGONEViewVISIBLE = ((vmLoginStateSafeUnboxVmLoginState) ? (View.GONE) : (View.VISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.loginState.value) ? View.VISIBLE : View.GONE
            vmLoginStateSafeUnboxVmLoginStateViewVISIBLEViewGONE = ((vmLoginStateSafeUnboxVmLoginState) ? (View.VISIBLE) : (View.GONE));
        }

        // A null vm, LiveData or value leaves the subtitle text null, and that null is still
        // written to mboundView6.
        if ((dirtyFlags & 0x1cL) != 0) {

            if (vm != null) {
                // read vm.memberSubTitle
                vmMemberSubTitle = vm.getMemberSubTitle();
            }
            // Points observer slot 2 at the current subtitle LiveData, so its changes reach
            // onChangeVmMemberSubTitle.
            updateLiveDataRegistration(2, vmMemberSubTitle);

            if (vmMemberSubTitle != null) {
                // read vm.memberSubTitle.value
                vmMemberSubTitleGetValue = vmMemberSubTitle.getValue();
            }
        }
        // Views are written only after all reads, and only for groups whose bits are set. For
        // example, a loginState change alone (0x2) touches only layoutUserName and tvLogin.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.layoutUserName.setVisibility(vmLoginStateSafeUnboxVmLoginStateViewVISIBLEViewGONE);
            this.tvLogin.setVisibility(vmLoginStateSafeUnboxVmLoginStateViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.imgVipTop.setVisibility(vmMemberBeanIsVipViewVISIBLEViewGONE);
            // The two texts are chosen from string resources by the same isVip() value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMainTitle, vmMemberBeanIsVip1TvMainTitleResourcesGetString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVip, vmMemberBeanIsVip1TvVipResourcesGetString);
            this.vipBottomLayout.setVisibility(vmMemberBeanIsVipViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmMemberSubTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
