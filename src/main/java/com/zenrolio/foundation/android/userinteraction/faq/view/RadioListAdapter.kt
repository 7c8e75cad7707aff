/*
 * Keeps one selected index for the whole list and redraws only the rows whose checked state
 * changes; every tap goes through select before onSelected.
 */
package com.zenrolio.foundation.android.userinteraction.faq.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.faq.databinding.ItemFaqRadioItemBinding

/**
 * A single-choice list of texts. onSelected gets the chosen position, onClick runs on every tap.
 */
internal class RadioListAdapter(
    private val items: List<String>,
    private val onSelected: (Int) -> Unit,
    private val onClick: () -> Unit,
) : RecyclerView.Adapter<RadioListAdapter.ViewHolder>() {

    /**
     * -1 means no row is checked.
     */
    private var selected = -1

    class ViewHolder(val binding: ItemFaqRadioItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemFaqRadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.root.apply {
            text = items[position]
            isChecked = position == selected
            setOnClickListener {
                onClick()
                // Reads the holder's position at tap time rather than the bound one, so it stays
                // right after rows move. RecyclerView.NO_POSITION, which is -1, would clear the
                // selection and report -1.
                select(holder.bindingAdapterPosition)
                onSelected(selected)
            }
        }
    }

    fun select(position: Int) {
        // Selecting 5 while 2 is selected notifies rows 2 and 5, which rebind as unchecked and
        // checked. Tapping 5 again stops here, but onClick and onSelected still fire.
        if (position == selected) return
        val previous = selected
        selected = position
        if (previous != -1) notifyItemChanged(previous)
        if (position != -1) notifyItemChanged(position)
    }
}
