/*
 * Binds the progress dialog's message LiveData to tvMsg. setViewModel and message changes set
 * dirty bits and request a rebind. executeBindings then reads and clears the bits under the lock,
 * observes the current message LiveData as field 0, and writes its value to tvMsg, hiding it when
 * empty.
 */
package com.dalletia.base.view.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dalletia.base.BR;
import com.dalletia.base.view.net.dialog.model.ProgressBarVM;

/**
 * Binding of R.layout.dialog_progress_bar (written by hand in the generated form: no data-binding
 * compiler runs here): the message under the spinner, hidden while empty. Dirty bits: 0x1 message,
 * 0x2 view model, 0x4 everything.
 */
public class DialogProgressBarBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvMsg;
    @Nullable
    private ProgressBarVM mViewModel;
    /**
     * All bits start set, and the constructor's invalidateAll narrows them to 0x4, which still
     * lets the first executeBindings run.
     */
    private long mDirtyFlags = -1L;

    public DialogProgressBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two view slots are mapped, and the private constructor reads bindings[0] as the root and
        // bindings[1] as tvMsg.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DialogProgressBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the message LiveData, id 0.
        super(bindingComponent, root, 1);
        this.tvMsg = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        this.tvMsg.setTag(null);
        // The lookup tags are cleared first, then setRootTag marks the root with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, meaning the layout has no such variable. A value that is not
        // a ProgressBarVM fails the cast.
        if (variableId != BR.viewModel) return false;
        setViewModel((ProgressBarVM) variable);
        return true;
    }

    public void setViewModel(@Nullable ProgressBarVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of field 0 as a whole marks the message dirty.
        if (localFieldId != 0 || fieldId != BR._all) return false;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 covers all three bits. For example, after only setViewModel the flags are 0x2, so
        // binding goes on.
        if ((dirtyFlags & 0x7L) == 0) return;
        MutableLiveData<CharSequence> message = mViewModel == null ? null : mViewModel.getMessage();
        // Registering again follows a replaced view model's message. With a null view model it
        // passes null, so no message is observed.
        updateLiveDataRegistration(0, message);
        CharSequence text = message == null ? null : message.getValue();
        TextViewBindingAdapter.setText(tvMsg, text);
        // A null or "" text gives GONE, and "Loading" gives VISIBLE.
        tvMsg.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
