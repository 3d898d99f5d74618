/*
 * Fills the chapter drawer and keeps it current. onViewCreated styles the panel from
 * ReadBookConfig, attaches ChapterAdapter and observes the view model's chapterData. Each emission
 * of that list resets the title, the count, the rows and the scroll position. Rows read
 * ReadBookManager.durChapterIndex at bind time to choose their colour, so the highlight follows
 * whatever the manager holds when the list is re-sent.
 */
package cn.dalletia.read.sdk.ui.catalog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.base.BaseRecyclerAdapter
import cn.dalletia.read.sdk.base.ItemViewHolder
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.data.enties.BookChapter
import cn.dalletia.read.sdk.databinding.SdkNovelItemChapterListBinding
import cn.dalletia.read.sdk.event.ChapterUpProgressEvent
import cn.dalletia.read.sdk.ui.ReadBookActivity
import cn.dalletia.read.sdk.ui.ReadBookManager

/**
 * The reader's chapter drawer: the book's chapters (locked and downloaded ones marked, the current
 * one in the accent colour); a tap opens the chapter. Each time the drawer opens it shows the
 * stored catalogue again at the current chapter.
 */
class BookChapterListFragment : Fragment(R.layout.sdk_novel_fragment_chapter_list) {

    companion object {
        /**
         * The url and transcode flag are kept in the arguments Bundle, so a recreated fragment
         * reads them back through bookUrl and onViewCreated.
         */
        fun newInstance(bookUrl: String, isTranscode: Boolean) = BookChapterListFragment().apply {
            arguments = Bundle().apply {
                putString("bookUrl", bookUrl)
                putBoolean("isTranscode", isTranscode)
            }
        }
    }

    /**
     * Scoped to this fragment and created on first use, in onViewCreated.
     */
    private val viewModel by lazy { ViewModelProvider(this)[BookChapterListViewModel::class.java] }
    /**
     * Read from the arguments on each access; a missing value becomes an empty string rather than
     * null.
     */
    private val bookUrl get() = requireArguments().getString("bookUrl").orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(Color.parseColor(ReadBookConfig.bgDialogStr))
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)!!
        val tvCount = view.findViewById<TextView>(R.id.tv_chapter_count)!!
        val rvChapter = view.findViewById<RecyclerView>(R.id.rv_chapter)!!
        tvTitle.setTextColor(ReadBookConfig.textMenuColor)
        tvCount.setTextColor(ReadBookConfig.textMenuColor)
        val adapter = ChapterAdapter()
        rvChapter.layoutManager = LinearLayoutManager(requireContext())
        rvChapter.adapter = adapter
        // Only acts when the host is ReadBookActivity, and passes the chapter's own index rather
        // than its row position.
        adapter.onItemClickListener = { _, chapter -> (activity as? ReadBookActivity)?.openChapter(chapter.index) }
        viewModel.chapterData.observe(viewLifecycleOwner) { list ->
            tvTitle.text = ReadBookManager.book?.name
            tvCount.text = getString(R.string.sdk_novel_chapter_count_format, list.size)
            // Replacing the items rebinds every row, which moves the highlight too. The scroll
            // below caps the current index at the list size, so index 250 with 200 chapters
            // scrolls to 200.
            adapter.items = list
            (rvChapter.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(ReadBookManager.durChapterIndex.coerceAtMost(list.size), 0)
        }
        // chapterListCallback posts this event after it stores a server catalogue, so the drawer
        // re-reads the database then.
        ChapterUpProgressEvent.showDrawLayout.observe(viewLifecycleOwner) { viewModel.upData(bookUrl) }
        // The observers are attached first, so both the stored list and any later refresh reach
        // them.
        viewModel.loadData(bookUrl, requireArguments().getBoolean("isTranscode"))
    }

    /**
     * Calls requireContext() when it is built, so it must only be created while the fragment is
     * attached, as it is in onViewCreated.
     */
    private inner class ChapterAdapter : BaseRecyclerAdapter<BookChapter, SdkNovelItemChapterListBinding>(requireContext()) {
        override fun getViewBinding(parent: ViewGroup) = SdkNovelItemChapterListBinding.inflate(inflater, parent, false)

        override fun convert(holder: ItemViewHolder, binding: SdkNovelItemChapterListBinding, item: BookChapter, payloads: MutableList<Any>) {
            binding.tvChapterName.text = item.title
            // Compares the chapter's index field with the manager's current chapter, not the
            // adapter position.
            binding.tvChapterName.setTextColor(
                if (item.index == ReadBookManager.durChapterIndex) context.getColor(R.color.sdk_novel_origin_FEBB32)
                else ReadBookConfig.textMenuColor
            )
            // The lock only shows on paid chapters not yet downloaded; a downloaded chapter shows
            // the cache mark instead.
            binding.ivLock.isVisible = item.isPay && !item.download
            binding.ivCacheStatus.isVisible = item.download
        }

        override fun registerListener(holder: ItemViewHolder, binding: SdkNovelItemChapterListBinding) {}
    }
}
