package com.dalletia.base.view.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalletia.base.view.dialog.ParentViewModelProvider;
import com.dalletia.base.view.model.BaseViewModel;
import com.dalletia.base.view.net.dialog.ProgressBarDialog;

/**
 * An MVVM screen: sets the processed layout {@link #getLayoutId()} as its content, makes the view
 * model (the BaseViewModel type argument of the subclass, else {@link #getDefaultVMClass()}), binds
 * it to the layout variable {@link #getViewModelId()}, and carries out the view model's loading
 * dialog, toasts and finish. Subclasses set up their views in {@link #init()}.
 */
public abstract class BaseActivity<T extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity
        implements ParentViewModelProvider {
    private T binding;
    private VM viewModel;

    public abstract int getLayoutId();

    /** The BR id of the layout variable that gets the view model. */
    public abstract int getViewModelId();

    protected abstract void init();

    /** The view model class when the subclass names none among its type arguments. */
    @Nullable
    public Class<BaseViewModel> getDefaultVMClass() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewDataBinding();
        attachLoading();
        init();
    }

    protected void initViewDataBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModel = BaseViewModel.of(this, getApplication(), getClass(), getDefaultVMClass());
        bindingView(getViewModelId(), viewModel, binding);
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
        BaseViewModel.UIChangeLiveData ui = viewModel.getUiChangeLiveData();
        ui.getToastEvent().observe(this, msg -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
        ui.getFinishEvent().observe(this, finish -> finish());
    }

    /** Shows the loading dialog while {@link #getLoadingState()} is true. */
    protected void attachLoading() {
        ProgressBarDialog dialog = new ProgressBarDialog().initActivity(this).isFormExternal(this);
        getLoadingState().observe(this, show -> {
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
        if (on) getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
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
