package com.dalletia.base.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;

import com.dalletia.base.view.model.BaseViewModel;
import com.dalletia.base.view.net.dialog.ProgressBarDialog;

/**
 * An MVVM dialog: inflates the processed layout {@link #getLayoutId()}, makes and binds the view
 * model as {@link com.dalletia.base.view.activity.BaseActivity} does, and carries out its loading
 * dialog and toasts; the view model's dismiss (or finish) closes it.
 */
public abstract class BaseDialogFragment<T extends ViewDataBinding, VM extends BaseViewModel> extends DialogFragment
        implements ParentViewModelProvider {
    private T binding;
    private VM viewModel;

    public abstract int getLayoutId();

    /** The BR id of the layout variable that gets the view model. */
    public abstract int getViewModelId();

    protected abstract void init();

    @Nullable
    public Class<BaseViewModel> getDefaultVMClass() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewDataBinding();
        attachLoading();
        init();
    }

    protected void initViewDataBinding() {
        viewModel = BaseViewModel.of(this, requireActivity().getApplication(), getClass(), getDefaultVMClass());
        bindingView(getViewModelId(), viewModel, binding);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        getLifecycle().addObserver(viewModel);
        BaseViewModel.UIChangeLiveData ui = viewModel.getUiChangeLiveData();
        ui.getToastEvent().observe(getViewLifecycleOwner(),
                msg -> Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show());
        ui.getDismissEvent().observe(getViewLifecycleOwner(), confirm -> dismiss());
        ui.getFinishEvent().observe(getViewLifecycleOwner(), finish -> dismiss());
    }

    /** Shows the loading dialog while {@link #getLoadingState()} is true. */
    protected void attachLoading() {
        ProgressBarDialog dialog = new ProgressBarDialog().initFragment(this).isFormExternal(this);
        getLoadingState().observe(getViewLifecycleOwner(), show -> {
            if (show) dialog.showProgress(null);
            else dialog.dismiss();
        });
    }

    public LiveData<Boolean> getLoadingState() {
        return viewModel.getUiChangeLiveData().getShowDialogEvent();
    }

    /** Sets {@code vm} as variable {@code id} of {@code binding}. */
    public void bindingView(int id, Object vm, ViewDataBinding binding) {
        binding.setVariable(id, vm);
    }

    public T getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public BaseViewModel getParentViewModel() {
        return viewModel;
    }
}
