/*
 * Shows the promotion list in a RecyclerView from one mixed item list. Feature items get the
 * feature row and every other item gets the title row, so the adapter tells the two kinds apart
 * from each item's type alone and needs no separate index. Each holder keeps its view binding, and
 * onBindViewHolder chooses the fill-in by holder class. For items [message, featureA, featureB],
 * the view types are 0, 1, 1 and the count is 3.
 */
package promotion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.promotion.config.Feature
import com.zenrolio.foundation.android.userinteraction.promotion.databinding.ItemPromotionFeaturesFeatureBinding
import com.zenrolio.foundation.android.userinteraction.promotion.databinding.ItemPromotionFeaturesTitleBinding

/**
 * The promotion list: the message (a CharSequence) as a title row, then one row per feature with
 * its icon, title, description and, for premium features, the premium label.
 */
internal class FeaturesPromotionAdapter(private val items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the title row's binding, whose root view is itself the text view that shows the
     * message.
     */
    private class TitleHolder(val binding: ItemPromotionFeaturesTitleBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the feature row's binding so that binding a row does not have to look its views up
     * again.
     */
    private class FeatureHolder(val binding: ItemPromotionFeaturesFeatureBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every item that is not a Feature counts as a title, so such an item must be a CharSequence
     * or the cast in onBindViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is Feature) TYPE_FEATURE else TYPE_TITLE

    /**
     * The view type from getItemViewType picks the layout, and the row is inflated without
     * attaching it because RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_FEATURE) {
            FeatureHolder(ItemPromotionFeaturesFeatureBinding.bind(inflater.inflate(R.layout.item_promotion_features_feature, parent, false)))
        } else {
            TitleHolder(ItemPromotionFeaturesTitleBinding.bind(inflater.inflate(R.layout.item_promotion_features_title, parent, false)))
        }
    }

    /**
     * The holder class, not the item, picks the branch, and that works only because
     * getItemViewType and onCreateViewHolder agree on the type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is TitleHolder -> holder.binding.root.text = item as CharSequence
            is FeatureHolder -> with(holder.binding) {
                // The icon goes to the binding's description view, the feature title to title, and
                // the feature's description text to container.
                val feature = item as Feature
                description.setImageResource(feature.icon)
                title.setText(feature.title)
                container.setText(feature.description)
                // GONE rather than INVISIBLE, so non-premium rows take up no space for the label.
                label.visibility = if (feature.isPremium) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * An empty list shows no rows at all, not even a title.
     */
    override fun getItemCount(): Int = items.size

    /**
     * 0 and 1 are the only view types the adapter hands out.
     */
    private companion object {
        const val TYPE_TITLE = 0
        const val TYPE_FEATURE = 1
    }
}
