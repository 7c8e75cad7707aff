package feedback;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingFactory;

import ch.s_2;
import ch.t_2;

import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding;

import androidx.viewbinding.ViewBinding;

/**
 * Creates the ItemFeedbackQuizBinding for the holder given at construction; the holder passed to
 * invoke is ignored.
 */
public final class BindingFactory extends t_2 implements bh.l_2 {
    final RecyclerView.ViewHolder holder;

    public BindingFactory(RecyclerView.ViewHolder viewHolder) {
        super(1);
        this.holder = viewHolder;
    }

    public final ViewBinding invoke(RecyclerView.ViewHolder viewHolder) {
        s_2.f(viewHolder, "it");
        return new ViewBindingFactory<>(ItemFeedbackQuizBinding.class).bind(this.holder.itemView);
    }

    @Override
    public Object invoke(Object obj) {
        Object obj2;
        obj2 = invoke((RecyclerView.ViewHolder) obj);
        return obj2;
    }
}
