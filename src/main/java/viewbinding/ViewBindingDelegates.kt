/*
 * Picks, for each kind of owner, the ViewBindingProperty subclass whose getLifecycleOwner fits it,
 * and exposes these as extension functions plus @JvmName statics for Java. ViewBindingFactory and
 * FragmentViewBinder are reflective binders: the factory finds the binding class's static
 * bind(View) and calls it.
 */
package viewbinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.viewbinding.ViewBindingProperty

/**
 * The view-binding delegates: each builds its binding on first read with the given binder and
 * keeps it until the owner's (view) lifecycle is destroyed; views and view holders keep theirs.
 */
private class ActivityViewBindingProperty<A : ComponentActivity, T : ViewBinding>(
    viewBinder: (A) -> T
) : ViewBindingProperty<A, T>(viewBinder) {
    override fun getLifecycleOwner(thisRef: A): LifecycleOwner = thisRef
}

private class FragmentViewBindingProperty<F : Fragment, T : ViewBinding>(
    viewBinder: (F) -> T
) : ViewBindingProperty<F, T>(viewBinder) {
    // Before the fragment has a view, the fragment itself is the owner.
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner =
        if (thisRef.view != null) thisRef.viewLifecycleOwner else thisRef
}

private class LifecycleFreeViewBindingProperty<R : Any, T : ViewBinding>(
    viewBinder: (R) -> T
) : ViewBindingProperty<R, T>(viewBinder) {
    override fun getLifecycleOwner(thisRef: R): LifecycleOwner? = null
}

object ViewBindingDelegates {
    @JvmStatic
    fun <T : ViewBinding> viewBinding(viewGroup: ViewGroup, viewBinder: (ViewGroup) -> T): ViewBindingProperty<ViewGroup, T> =
        LifecycleFreeViewBindingProperty(viewBinder)

    @JvmStatic
    fun <T : ViewBinding> viewBinding(
        viewHolder: RecyclerView.ViewHolder,
        viewBinder: (RecyclerView.ViewHolder) -> T
    ): ViewBindingProperty<RecyclerView.ViewHolder, T> = LifecycleFreeViewBindingProperty(viewBinder)
}

/**
 * A binder typed on Activity is accepted where the property needs one on ComponentActivity,
 * because Kotlin function types take their parameter contravariantly.
 */
fun <T : ViewBinding> ComponentActivity.viewBinding(viewBinder: (Activity) -> T): ViewBindingProperty<ComponentActivity, T> =
    ActivityViewBindingProperty(viewBinder)

/**
 * The extension above also compiles to a static viewBinding(ComponentActivity, Function1), so
 * without this JvmName the two would clash on the JVM.
 */
@JvmName("activityViewBinding")
fun <T : ViewBinding> viewBinding(activity: ComponentActivity, viewBinder: (Activity) -> T): ViewBindingProperty<ComponentActivity, T> =
    activity.viewBinding(viewBinder)

fun <T : ViewBinding> Fragment.viewBinding(viewBinder: (Fragment) -> T): ViewBindingProperty<Fragment, T> =
    FragmentViewBindingProperty(viewBinder)

/**
 * The JvmName is needed for the same reason as in the activity variant: the Fragment extension has
 * this JVM signature as well.
 */
@JvmName("fragmentViewBinding")
fun <T : ViewBinding> viewBinding(fragment: Fragment, viewBinder: (Fragment) -> T): ViewBindingProperty<Fragment, T> =
    fragment.viewBinding(viewBinder)

fun <T : ViewBinding> ViewGroup.viewBinding(viewBinder: (ViewGroup) -> T): ViewBindingProperty<ViewGroup, T> =
    ViewBindingDelegates.viewBinding(this, viewBinder)

@JvmName("viewGroupViewBinding")
fun <T : ViewBinding> viewBinding(viewGroup: ViewGroup, viewBinder: (ViewGroup) -> T): ViewBindingProperty<ViewGroup, T> =
    ViewBindingDelegates.viewBinding(viewGroup, viewBinder)

/**
 * Binds a generated binding class to an existing view through its static bind(View).
 */
class ViewBindingFactory<T : ViewBinding>(private val bindingClass: Class<T>) {
    // The method is looked up once per factory, on the first bind; getMethod throws
    // NoSuchMethodException if the class has no public bind(View).
    private val bindMethod by lazy { bindingClass.getMethod("bind", View::class.java) }

    // bind is static, so it is invoked with a null receiver; the cast is unchecked, so a mismatch
    // surfaces as a ClassCastException where the result is used.
    @Suppress("UNCHECKED_CAST")
    fun bind(view: View): T = bindMethod.invoke(null, view) as T
}

/**
 * Binds a fragment's view.
 */
class FragmentViewBinder<T : ViewBinding>(bindingClass: Class<T>) {
    private val factory = ViewBindingFactory(bindingClass)

    /**
     * requireView throws IllegalStateException when the fragment has no view, which is the case
     * before onCreateView and after onDestroyView.
     */
    fun bind(fragment: Fragment): T = factory.bind(fragment.requireView())
}
