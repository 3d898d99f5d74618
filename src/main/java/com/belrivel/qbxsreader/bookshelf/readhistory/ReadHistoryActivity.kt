/*
 * Shows the reading-history screen and connects its views to ReadHistoryVM. The list uses the view
 * model's adapter, and pull-to-refresh and load-more go to the view model. The screen reacts to
 * the view model's edit-mode and load-finish LiveData. Listeners and observers are set before
 * autoRefresh at the end of init, which starts the first load.
 */
package com.belrivel.qbxsreader.bookshelf.readhistory

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.qmin.novel.R
import com.dalletia.base.utils.DisplayUtils
import com.dalletia.base.view.activity.BaseActivity
import com.belrivel.pxreader.databinding.ActReadHistoryBinding
import com.belrivel.qbxsreader.bookshelf.readhistory.vm.ReadHistoryVM
import com.brisafen.support.utils.ThemeUtil

/**
 *     desc   : 阅读历史界面
 */
class ReadHistoryActivity : BaseActivity<ActReadHistoryBinding, ReadHistoryVM>() {
    override fun getLayoutId(): Int = R.layout.act_read_history
    override fun getViewModelId(): Int = 1

    override fun init() {
        ThemeUtil.setStatusBarTransparent(this, true, false)
        // The content is padded by the status bar height because the status bar was just made
        // transparent over it.
        binding.llContent.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0)
        binding.ivExit.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = viewModel.adapter
        binding.refresh.setOnRefreshLoadMoreListener(viewModel)
        binding.cbAllSelect.setOnCheckedChangeListener(viewModel.allSelectCheckedChangedListener)

        // Each edit-mode change, entering or leaving, unchecks the select-all box.
        viewModel.isEditing.observe(this, Observer { binding.cbAllSelect.isChecked = false })
        viewModel.loadFinishOb.observe(this, Observer { loadFinish ->
            if (loadFinish != null) {
                // hasMore is passed negated; a failed load reports hasMore true, so after a
                // failure false is passed here.
                binding.refresh.finish(loadFinish.loadType, loadFinish.success, !loadFinish.hasMore)
            }
        })
        // Triggers the refresh listener set above, so the first page is fetched through the view
        // model's onRefresh.
        binding.refresh.autoRefresh()
    }
}
