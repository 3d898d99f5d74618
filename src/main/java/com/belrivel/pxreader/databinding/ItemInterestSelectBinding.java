/*
 * Abstract binding for the interest-selection row layout item_interest_select. It exposes the
 * cover RoundedImageView and holds the ItemInterestSelectVM, while static inflate and bind methods
 * create the concrete binding through ViewDataBinding. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.belrivel.pxreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.R;
import com.belrivel.pxreader.genderinterest.interest.ItemInterestSelectVM;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemInterestSelectBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView ivCover;

    /**
     * Bindable field written by the subclass's setViewModel and returned by getViewModel; it is
     * null until a model is set.
     */
    @Bindable
    protected ItemInterestSelectVM mViewModel;

    protected ItemInterestSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView ivCover
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ItemInterestSelectVM viewModel);

    @Nullable
    public ItemInterestSelectVM getViewModel() {
        return mViewModel;
    }

    public static ItemInterestSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInterestSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload resolves the same layout id, so they all yield the same binding
        // type.
        return ViewDataBinding.<ItemInterestSelectBinding>inflateInternal(inflater, R.layout.item_interest_select, root, attachToRoot, component);
    }
    public static ItemInterestSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInterestSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<ItemInterestSelectBinding>inflateInternal(inflater, R.layout.item_interest_select, null, false, component);
    }
    public static ItemInterestSelectBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemInterestSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that has already been inflated, using the same layout id.
        return (ItemInterestSelectBinding)bind(component, view, R.layout.item_interest_select);
    }
}
