/*
 * Wraps FragmentViewBinder.bind as a one-argument Kotlin function object, so a delegate can turn a
 * fragment into its binding; the generic invoke casts its argument and forwards it to the typed
 * one.
 */
package subscription;

import androidx.fragment.app.Fragment;

import viewbinding.FragmentViewBinder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

/**
 * Function reference to FragmentViewBinder.bind held in receiver. It maps a Fragment to its
 * ViewBinding.
 */
public final class BindingFunction extends FunctionReferenceImpl implements Function1 {
    public BindingFunction(Object obj) {
        super(1, obj, FragmentViewBinder.class, "bind", "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;", 0);
    }

    public final ViewBinding invoke(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "p0");
        return ((FragmentViewBinder) receiver).bind(fragment);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Fragment argument fails the cast with ClassCastException, and the typed overload
        // rejects a null one.
        return invoke((Fragment) obj);
    }
}
