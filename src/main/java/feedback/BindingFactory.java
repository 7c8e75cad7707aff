/*
 * Produces the quiz item's view binding for the view holder it was built with. It binds the
 * itemView of the holder captured at construction; the holder passed to invoke is only
 * null-checked. The untyped invoke casts its argument and forwards to the typed one.
 */
package feedback;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingFactory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding;

import androidx.viewbinding.ViewBinding;

public final class BindingFactory extends Lambda implements kotlin.jvm.functions.Function1 {
    final RecyclerView.ViewHolder holder;

    public BindingFactory(RecyclerView.ViewHolder viewHolder) {
        super(1);
        this.holder = viewHolder;
    }

    public final ViewBinding invoke(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "it");
        return new ViewBindingFactory<>(ItemFeedbackQuizBinding.class).bind(this.holder.itemView);
    }

    @Override
    public Object invoke(Object obj) {
        Object obj2;
        obj2 = invoke((RecyclerView.ViewHolder) obj);
        return obj2;
    }
}
