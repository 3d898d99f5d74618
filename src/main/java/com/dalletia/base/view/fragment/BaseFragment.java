package com.dalletia.base.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.dalletia.base.view.dialog.ParentViewModelProvider;
import com.dalletia.base.view.model.BaseViewModel;
import com.dalletia.base.view.net.dialog.ProgressBarDialog;

/**
 * An MVVM fragment: inflates the processed layout {@link #getLayoutId()}, makes and binds the view
 * model as {@link com.dalletia.base.view.activity.BaseActivity} does, and carries out its loading
 * dialog, toasts and finish (of the activity). {@link #lazyLoadData()} runs on the first resume.
 */
public abstract class BaseFragment<T extends ViewDataBinding, VM extends BaseViewModel> extends Fragment
        implements ParentViewModelProvider {
    private T binding;
    private VM viewModel;
    private boolean lazyLoaded;

    public abstract int getLayoutId();

    /** The BR id of the layout variable that gets the view model. */
    public abstract int getViewModelId();

    protected abstract void init();

    /** Loads the fragment's data the first time it is resumed (shown). */
    protected abstract void lazyLoadData();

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

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyLoadData();
        }
    }

    protected void initViewDataBinding() {
        viewModel = BaseViewModel.of(this, requireActivity().getApplication(), getClass(), getDefaultVMClass());
        bindingView(getViewModelId(), viewModel, binding);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        getLifecycle().addObserver(viewModel);
        BaseViewModel.UIChangeLiveData ui = viewModel.getUiChangeLiveData();
        ui.getToastEvent().observe(getViewLifecycleOwner(),
                msg -> Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show());
        ui.getFinishEvent().observe(getViewLifecycleOwner(), finish -> requireActivity().finish());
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

    /** Whether the screen draws under a translucent status bar; off unless a subclass says so. */
    protected boolean checkTransStatus() {
        return false;
    }

    protected void setTranslucentStatus(boolean on) {
        if (on) requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        else requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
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
