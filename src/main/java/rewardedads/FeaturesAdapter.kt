/*
 * Turns a list of feature texts into numbered rows of a RecyclerView, each row showing a number
 * and a text.
 */
package rewardedads

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.rewarded.databinding.ItemRewardFeatureBinding

/**
 * The rows of the remove-ads popup: one per feature the reward unlocks, numbered.
 */
class FeaturesAdapter(private val features: List<String>) : RecyclerView.Adapter<FeaturesAdapter.ViewHolder>() {
    /**
     * Keeps the row's binding so that binding a row does not have to look its views up again.
     */
    class ViewHolder(val binding: ItemRewardFeatureBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates without attaching, because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reward_feature, parent, false)
        return ViewHolder(ItemRewardFeatureBinding.bind(view))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Numbers start at 1, so position 0 shows "1." and position 2 shows "3.".
        holder.binding.label.text = "${position + 1}."
        holder.binding.text.text = features[position]
    }

    /**
     * An empty list shows no rows.
     */
    override fun getItemCount(): Int = features.size
}
