/*
 * Feeds a fixed list of feature rows into a RecyclerView. Each row is inflated from one layout and
 * wrapped in a binding that its view holder keeps. At bind time the row gets the title and summary
 * of the item at its position.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.databinding.ItemPurchaseFeatureBinding

/**
 * Shows the purchase screen's feature rows, each with its title and summary.
 */
internal class PurchaseAdapter(
    private val items: List<PurchaseItem>
) : RecyclerView.Adapter<PurchaseAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemPurchaseFeatureBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The parent supplies the layout params, but the row is not attached (false) because
         * RecyclerView attaches rows itself.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_purchase_feature, parent, false)
        return ViewHolder(ItemPurchaseFeatureBinding.bind(view))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both texts are set on every bind, so a recycled row never keeps the previous item's
        // text.
        holder.binding.titleText.text = items[position].title
        holder.binding.descriptionText.text = items[position].summary
    }

    override fun getItemCount(): Int = items.size
}
