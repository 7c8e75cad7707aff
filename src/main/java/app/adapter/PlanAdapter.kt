/*
 * Feeds a fixed list of feature texts to a RecyclerView, one inflated row per text. Each holder
 * keeps its view binding, so binding a position only sets that row's text view to the feature at
 * the same index.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemSubscriptionFeatureBinding

/**
 * The standard paywall's feature list: one row (check icon and text) per feature.
 */
class PlanAdapter(private val features: List<String>) : RecyclerView.Adapter<PlanAdapter.FeatureHolder>() {

    class FeatureHolder(val binding: ItemSubscriptionFeatureBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates with attachToRoot false because RecyclerView attaches rows itself, then binds the
     * inflated row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FeatureHolder(
            ItemSubscriptionFeatureBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_subscription_feature, parent, false)
            )
        )

    override fun getItemCount() = features.size

    override fun onBindViewHolder(holder: FeatureHolder, position: Int) {
        holder.binding.text.text = features[position]
    }
}
