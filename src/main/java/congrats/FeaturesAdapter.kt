/*
 * Backs a RecyclerView with a list of strings, one TextView per row, built in code rather than
 * inflated from a layout. Rows fill the parent's width and get equal top and bottom padding;
 * binding only swaps the text, so recycled rows keep their layout.
 */
package congrats

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The congratulations screen's feature list: one text row per feature, in the given order.
 */
class FeaturesAdapter(private val features: List<String>) : RecyclerView.Adapter<FeaturesAdapter.FeatureHolder>() {

    class FeatureHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureHolder {
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Converts 8dp to pixels. For example, at density 2.0 this gives 16 px, and toInt
            // truncates any fraction.
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(0, padding, 0, padding)
        }
        return FeatureHolder(text)
    }

    override fun onBindViewHolder(holder: FeatureHolder, position: Int) {
        holder.text.text = features[position]
    }

    override fun getItemCount(): Int = features.size
}
