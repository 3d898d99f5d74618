package com.dalletia.bindingadapter

import androidx.annotation.IntDef
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Factories for creating common [RecyclerView.LayoutManager]s.
 */
class LayoutManagers {

    /**
     * Creation waits until the RecyclerView and its context are known. Each call should return a
     * new instance, since a layout manager can be attached to only one RecyclerView at a time.
     */
    interface LayoutManagerFactory {
        /**
         * Create a [RecyclerView.LayoutManager] on the given RecyclerView.
         */
        fun create(recyclerView: RecyclerView): RecyclerView.LayoutManager
    }


    companion object {
        @JvmStatic
        fun linear(): LayoutManagerFactory? {
            // Every factory method returns a non-null object despite the nullable return type.
            return object : LayoutManagerFactory {
                override fun create(recyclerView: RecyclerView): RecyclerView.LayoutManager {
                    // LinearLayoutManager's defaults apply: vertical orientation, not reversed.
                    return LinearLayoutManager(recyclerView.context)
                }
            }
        }

        /**
         * @param orientation Layout orientation. Should be [RecyclerView.HORIZONTAL] or [RecyclerView.VERTICAL]
         * @param reverseLayout When set to true, layouts from end to start.
         */
        @JvmStatic
        fun linear(@Orientation orientation: Int, reverseLayout: Boolean): LayoutManagerFactory? {
            return object : LayoutManagerFactory {
                override fun create(recyclerView: RecyclerView): RecyclerView.LayoutManager {
                    // The Orientation annotation has source retention, so only lint checks the
                    // value. An invalid orientation throws IllegalArgumentException when the
                    // manager is created.
                    return LinearLayoutManager(recyclerView.context, orientation, reverseLayout)
                }
            }
        }


        /**
         * @param spanCount the number of columns a grid has (vertical orientation) or the number of rows it has (horizontal orientation)
         */
        @JvmStatic
        fun grid(spanCount: Int): LayoutManagerFactory? {
            return object : LayoutManagerFactory {
                override fun create(recyclerView: RecyclerView): RecyclerView.LayoutManager {
                    // This uses vertical orientation, not reversed. A spanCount below 1 throws
                    // IllegalArgumentException here.
                    return GridLayoutManager(recyclerView.context, spanCount)
                }
            }
        }

        /**
         * @param orientation Layout orientation. Should be [RecyclerView.HORIZONTAL] or [RecyclerView.VERTICAL]
         * @param reverseLayout When set to true, layouts from end to start.
         */
        @JvmStatic
        fun grid(spanCount: Int, @Orientation orientation: Int, reverseLayout: Boolean): LayoutManagerFactory? {
            return object : LayoutManagerFactory {
                override fun create(recyclerView: RecyclerView): RecyclerView.LayoutManager {
                    return GridLayoutManager(recyclerView.context, spanCount, orientation, reverseLayout)
                }
            }
        }


        /**
         * @param spanCount If orientation is vertical, spanCount is number of columns. If orientation is horizontal, spanCount is number of rows.
         * @param orientation [RecyclerView.HORIZONTAL] or [RecyclerView.VERTICAL]
         */
        @JvmStatic
        fun staggeredGrid(spanCount: Int, @Orientation orientation: Int): LayoutManagerFactory? {
            return object : LayoutManagerFactory {
                override fun create(recyclerView: RecyclerView): RecyclerView.LayoutManager {
                    // StaggeredGridLayoutManager needs no context, so the RecyclerView goes
                    // unused.
                    return StaggeredGridLayoutManager(spanCount, orientation)
                }
            }
        }
    }


    /**
     * Allowed values for a layout orientation.
     */
    @IntDef(RecyclerView.HORIZONTAL, RecyclerView.VERTICAL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Orientation
}
