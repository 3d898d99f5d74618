/*
 * Lets the user pick a gender in a bottom-anchored animated dialog and returns it as a string
 * code, FEMALE "0" or MALE "1". mSex holds the current choice: it starts as MALE, setCheck
 * overwrites it, the radio group listener updates it on each change, and initView checks the
 * matching radio button from it. The confirm button hands mSex to the listener before dismissing,
 * while the close icon only dismisses.
 */
package com.belrivel.qbxsreader.support.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import cn.qmin.novel.R;

import com.brisafen.support.widget.dialog.BaseDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GenderSelectionDialog extends BaseDialog {

    private String mSex = MALE;
    private RadioGroup mRgGender;
    private OnGenderSelectConfirmListener mGenderSelectConfirmListener;

    public GenderSelectionDialog(Context context) {
        super(context);
        setView(R.layout.dialog_gender_selection)
                .gravity(Gravity.BOTTOM)
                .anim(R.style.bottomDialogAnim_style)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT);
        getView(R.id.iv_close).setOnClickListener(v -> dismiss());
        getView(R.id.tv_confirm).setOnClickListener(v -> {
            if (mGenderSelectConfirmListener != null) {
                mGenderSelectConfirmListener.onConfirm(mSex);
            }
            dismiss();
        });

        mRgGender = (RadioGroup) getView(R.id.rg_gender_selector);
        mRgGender.setOnCheckedChangeListener((group, checkedId) -> {
            // Any id other than rb_female, including -1 when the group is cleared, maps to MALE.
            mSex = (checkedId == R.id.rb_female) ? FEMALE : MALE;
        });
    }

    public void setCheck(@Gender String sex) {
        // Only stores the value; the radio button follows it when initView runs.
        mSex = sex;
    }

    @Override
    protected void initView() {
        mRgGender.check(TextUtils.equals(mSex, FEMALE) ? R.id.rb_female : R.id.rb_male);
    }

    public void setGenderSelectConfirmListener(OnGenderSelectConfirmListener genderSelectConfirmListener) {
        mGenderSelectConfirmListener = genderSelectConfirmListener;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Gender {
    }

    public static final String FEMALE = "0";
    public static final String MALE = "1";

    public interface OnGenderSelectConfirmListener {
        void onConfirm(@Gender String gender);
    }
}
