package cn.dalletia.read.sdk.support.binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of a fragment's view (the layout handed to the fragment), made by VB.bind once the
 * view exists and made again for a new view.
 */
inline fun <reified VB : ViewBinding> Fragment.viewBinding(): ReadOnlyProperty<Fragment, VB> =
    FragmentViewBinding(VB::class.java)

/** The same as viewBinding. */
inline fun <reified VB : ViewBinding> Fragment.viewBindingFragment(): ReadOnlyProperty<Fragment, VB> =
    viewBinding()

class FragmentViewBinding<VB : ViewBinding>(private val type: Class<VB>) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        val view = thisRef.requireView()
        binding?.takeIf { it.root === view }?.let { return it }
        return type.cast(type.getMethod("bind", View::class.java).invoke(null, view))!!.also { binding = it }
    }
}
