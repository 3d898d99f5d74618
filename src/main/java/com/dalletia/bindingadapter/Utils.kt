/*
 * Provides two static helpers for data-binding code. One builds and throws an
 * IllegalStateException that names a binding variable and a layout. The other finds a
 * LifecycleOwner for a view: it prefers the owner set on the view's binding and falls back to the
 * view's context.
 */
package com.dalletia.bindingadapter

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

class Utils {
    companion object {
        /**
         * Throws an [IllegalStateException] with a descriptive field name.
         *
         * @param binding    the binding object.
         * @param variableId the variable ID.
         * @param layoutRes  the layout ID.
         */
        @JvmStatic
        fun throwMissingVariable(binding: ViewDataBinding, variableId: Int, layoutRes: Int) {
            val rootView = binding.root
            val context = rootView.context
            val res = context.resources
            val name = res.getResourceName(layoutRes)
            // The message names the variable by its BR field name and the layout by its full
            // resource name, in the form package:layout/entry, so the failing pair can be found
            // directly.
            val fieldName = DataBindingUtil.convertBrIdToString(variableId)
            throw IllegalStateException("Could not bind variable '" + fieldName
                                                + "' in layout '" + name + "'")
        }

        @JvmStatic
        fun findLifecycleOwner(view: View?): LifecycleOwner? {
            var lifecycleOwner: LifecycleOwner? = null
            if (view != null) {
                // This is null when no binding is found for the view; that case falls through to
                // the context check below.
                val binding = DataBindingUtil.findBinding<ViewDataBinding>(view) as ViewDataBinding?
                lifecycleOwner = binding?.lifecycleOwner
                if (lifecycleOwner == null) {
                    val activity = view.context
                    // A context is used only if it implements LifecycleOwner itself, such as a
                    // ComponentActivity. Otherwise the method returns null.
                    if (activity is LifecycleOwner) {
                        lifecycleOwner = activity as LifecycleOwner
                    }
                }
            }
            return lifecycleOwner
        }
    }
}
