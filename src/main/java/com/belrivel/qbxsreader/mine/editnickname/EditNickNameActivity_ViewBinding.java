/*
 * Wires EditNickNameActivity's views and the clear-button click. The constructor looks up the
 * title bar, edit text and clear icon in the source view and attaches a debouncing listener that
 * calls onInputClear. unbind later nulls those fields and detaches the listener.
 */
package com.belrivel.qbxsreader.mine.editnickname;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

import com.brisafen.support.widget.TitleBar;

public class EditNickNameActivity_ViewBinding implements Unbinder {
  private EditNickNameActivity target;

  private View mIvClearView;

  public EditNickNameActivity_ViewBinding(EditNickNameActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditNickNameActivity_ViewBinding(final EditNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.mEtNickName, "field 'mEtNickName'", EditText.class);
    // Required lookups throw if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.mIvClear, "field 'mIvClear' and method 'onInputClear'");
    target.mIvClear = Utils.castView(view, R.id.mIvClear, "field 'mIvClear'", ImageView.class);
    // Kept so that unbind can still remove the listener after the target's field is nulled.
    mIvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInputClear();
      }
    });
  }

  @Override
  public void unbind() {
    EditNickNameActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtNickName = null;
    target.mIvClear = null;

    mIvClearView.setOnClickListener(null);
    mIvClearView = null;
  }
}
