/*
 * Shows a list of string resource ids as single-choice option buttons. selectedPosition starts at
 * -1, meaning nothing is checked, and binding checks the button only for the row at that position.
 * A click on a row redraws the previously selected row and the new one. It then passes the row's
 * string resource id, not its position, to the click callback. Each view holder reaches its layout
 * through a binding delegate built with BindingFactory.
 */
package feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;
import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding;

import app.viewbinding.ViewBindingProperty;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import viewbinding.ViewBindingDelegates;

public final class FeedbackQuizAdapter extends RecyclerView.Adapter<FeedbackQuizAdapter.ViewHolder> {

  private final Function1<Integer, Unit> itemClickListener;
  private final List<Integer> items;

  /**
   * Adapter position of the checked row, or -1 when none is checked.
   */
  private int selectedPosition;

  public FeedbackQuizAdapter(List<Integer> items, Function1<? super Integer, Unit> itemClickListener) {
    Intrinsics.checkNotNullParameter(items, "items");
    Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
    this.items = items;
    this.itemClickListener = (Function1<Integer, Unit>) itemClickListener;
    this.selectedPosition = -1;
  }

  /**
   * These static accessors let the view holder's click handler read and write selectedPosition.
   */
  public static final int getSelectedPosition(FeedbackQuizAdapter adapter) {
    return adapter.selectedPosition;
  }

  public static final void setSelectedPosition(FeedbackQuizAdapter adapter, int i) {
    adapter.selectedPosition = i;
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    int item = this.items.get(position).intValue();
    // Set on every bind, not only when checked, so a recycled row does not keep a stale check
    // mark.
    holder.getBinding().optionButton.setChecked(this.selectedPosition == position);
    holder.bind(item);
  }

  @Override
  public FeedbackQuizAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    int layoutId = R.layout.item_feedback_quiz;
    Context contextParent = parent.getContext();
    Intrinsics.checkNotNullExpressionValue(contextParent, "getContext(...)");
    LayoutInflater layoutInflater = LayoutInflater.from(contextParent);
    Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(...)");
    // attachToRoot is false: RecyclerView adds the row itself, and parent only supplies the layout
    // parameters.
    View viewItem = layoutInflater.inflate(layoutId, parent, false);
    if (viewItem == null) {
      throw new IllegalStateException("Required value was null.".toString());
    }
    return new FeedbackQuizAdapter.ViewHolder(viewItem, this.itemClickListener);
  }

  public final class ViewHolder extends RecyclerView.ViewHolder {

    static final kotlin.reflect.KProperty[] delegatedProperties = {
            kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(FeedbackQuizAdapter.ViewHolder.class,
                    "binding",
                    "getBinding()Lcom/zenrolio/foundation/android/userinteraction/databinding/ItemFeedbackQuizBinding;",
                    0))};
    private final View rootView;
    private final Function1<Integer, Unit> onItemClick;
    private final ViewBindingProperty bindingDelegate;

    public ViewHolder(View view, Function1<? super Integer, Unit> itemClickListener) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
      this.rootView = view;
      this.onItemClick = (Function1<Integer, Unit>) itemClickListener;
      this.bindingDelegate = ViewBindingDelegates.viewBinding(this, new BindingFactory(this));
    }

    private static final void onItemClicked(FeedbackQuizAdapter adapter, FeedbackQuizAdapter.ViewHolder holder, int position, View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(holder, "this$1");
      // Order matters: the old row is redrawn, then the new position is stored, then that row is
      // redrawn. For example, moving from row 2 to row 5 notifies 2, stores 5, then notifies 5.
      adapter.notifyItemChanged(FeedbackQuizAdapter.getSelectedPosition(adapter));
      // Takes the holder's current adapter position at click time rather than a value captured at
      // bind time.
      FeedbackQuizAdapter.setSelectedPosition(adapter, holder.getBindingAdapterPosition());
      adapter.notifyItemChanged(FeedbackQuizAdapter.getSelectedPosition(adapter));
      // The value passed on is the string resource id captured when the row was bound.
      holder.onItemClick.invoke(position);
    }

    /**
     * Sets the button text from the resource and replaces the row's click listener, so each rebind
     * captures the new item.
     */
    public final void bind(int stringResId) {
      String value = this.rootView.getContext().getString(stringResId);
      this.getBinding().optionButton.setText(value);
      View itemView = this.itemView;
      FeedbackQuizAdapter adapter = FeedbackQuizAdapter.this;
      FeedbackQuizAdapter.ViewHolder holder = this;
      itemView.setOnClickListener(v -> onItemClicked(adapter, holder, stringResId, v));
    }

    /**
     * Reads the binding through the delegate with the matching property descriptor and casts it to
     * the quiz item type.
     */
    public final ItemFeedbackQuizBinding getBinding() {
      Object binding = this.bindingDelegate.getValue(this, delegatedProperties[0]);
      return (ItemFeedbackQuizBinding) binding;
    }
  }
}
