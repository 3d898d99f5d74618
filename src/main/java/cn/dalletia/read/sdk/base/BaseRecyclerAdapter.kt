/*
 * Rows are created through getViewBinding. The row tap listener and registerListener are attached
 * once per holder, and each bind goes through the payload overload into convert with the current
 * item.
 */
package cn.dalletia.read.sdk.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter over items, one view binding per row. Setting items redraws the list; a row tap
 * goes to onItemClickListener with its item.
 */
abstract class BaseRecyclerAdapter<ITEM, VB : ViewBinding>(protected val context: Context) :
    RecyclerView.Adapter<ItemViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Only assigning a new list triggers the redraw; every row is rebound, with no per-item change
     * notice.
     */
    var items: List<ITEM> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClickListener: ((holder: ItemViewHolder, item: ITEM) -> Unit)? = null

    abstract fun getViewBinding(parent: ViewGroup): VB

    abstract fun convert(holder: ItemViewHolder, binding: VB, item: ITEM, payloads: MutableList<Any>)

    /** Once per row view, for listeners on its children. */
    abstract fun registerListener(holder: ItemViewHolder, binding: VB)

    override fun getItemCount() = items.size

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder = ItemViewHolder(getViewBinding(parent))
        holder.itemView.setOnClickListener {
            // The position is read at tap time, and getOrNull ignores taps whose position is gone,
            // such as NO_POSITION (-1) while a row is being removed.
            items.getOrNull(holder.bindingAdapterPosition)?.let { onItemClickListener?.invoke(holder, it) }
        }
        // Runs per holder, not per bind, so listeners added here must read the item from the
        // holder's current position.
        registerListener(holder, holder.binding as VB)
        return holder
    }

    /**
     * A bind with no payloads passes an empty list, which convert should treat as a full bind.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        convert(holder, holder.binding as VB, items[position], payloads)
    }
}
