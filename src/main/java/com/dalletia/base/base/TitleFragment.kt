/*
 * Builds a fragment view from a shared title container with a subclass-supplied content layout
 * placed inside it. In init the content binding is inflated and added first. Left and right title
 * bindings are then swapped in only when a subclass returns them, and back clicks on the title go
 * to an overridable handler that defers to the host activity. Content and title bindings share the
 * fragment's view model under the viewModel variable, and contentBinding must not be read before
 * init runs.
 */
package com.dalletia.base.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.dalletia.base.BR
import com.dalletia.base.R
import com.dalletia.base.base.model.TitleViewModel
import com.dalletia.base.databinding.LayoutTitleContainerBinding
import com.dalletia.base.view.TitleView
import com.dalletia.base.view.fragment.BaseFragment
import com.dalletia.base.view.model.BaseViewModel

abstract class TitleFragment<CT: ViewDataBinding, VM: TitleViewModel>: BaseFragment<LayoutTitleContainerBinding, VM>() {
    override fun getLayoutId(): Int {
        return R.layout.layout_title_container
    }

    protected abstract fun getContentLayoutId(): Int

    lateinit var contentBinding: CT

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    override fun getDefaultVMClass(): Class<BaseViewModel>? {
        return TitleViewModel::class.java as Class<BaseViewModel>
    }

    /**
     * Besides the base behaviour, the title view pads for the status bar and gets the gray
     * background when on, or colour 0 (transparent) when off.
     */
    override fun setTranslucentStatus(on: Boolean) {
        super.setTranslucentStatus(on)
        binding.title.setTranslucentStatus(on)
        binding.title.setStatusBarBackgroundColor(if(on) resources.getColor(R.color.base_model_gray_a8) else 0)
    }

    override fun init() {
        initContentViewDataBinding()
        val titleLeft: ViewDataBinding? = createTitleLeft()
        // A non-null left binding gets the view model and replaces whatever the left slot already
        // held; the right slot below follows the same rule.
        if (titleLeft != null) {
            bindingView(BR.viewModel, viewModel, titleLeft)
            binding.title.layoutLeft.removeAllViews()
            binding.title.layoutLeft.addView(titleLeft.root)
        }
        val titleRight: ViewDataBinding? =
            createTitleRight()
        if (titleRight != null) {
            bindingView(BR.viewModel, viewModel, titleRight)
            binding.title.layoutRight.removeAllViews()
            binding.title.layoutRight.addView(titleRight.root)
        }
        binding.title.setBackClickListener(object : TitleView.BackClickListener {
            override fun onBackClick(view: View) {
                onTitleBackClick(view)
            }
        })
        if(checkTransStatus()) setTranslucentStatus(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initContentViewDataBinding() {
        // With a null parent and attachToRoot false, the root has no layout params, so -1
        // (MATCH_PARENT) is set before it is added to layoutContainer.
        contentBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            getContentLayoutId(),
            null,
            false
        )
        contentBinding.root.layoutParams =
            ViewGroup.LayoutParams(-1, -1)
        binding.layoutContainer.addView(contentBinding.root)
        contentBinding.setVariable(viewModelId, viewModel)
        // Lets LiveData used in the content layout's bindings update with this fragment's
        // view lifecycle.
        contentBinding.lifecycleOwner = viewLifecycleOwner
    }

    protected open fun showOrHideDivider(isShow: Boolean) {
        binding.vDivider.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 可以在子类覆盖该方法,设置底部分割线高
     */
    protected open fun setDividerHeight(dividerHeight: Int) {
        // Requires vDivider to sit in a LinearLayout; the params are reassigned so the new height
        // takes effect.
        val layoutParams = binding.vDivider.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = dividerHeight
        binding.vDivider.layoutParams = layoutParams
    }

    protected open fun onTitleBackClick(v: View?) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.onBackPressed()
    }

    protected open fun createTitleLeft(): ViewDataBinding? {
        return null
    }

    protected open fun createTitleRight(): ViewDataBinding? {
        return null
    }

}
