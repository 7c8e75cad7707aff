package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemStandardFeaturesCarouselBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewStandardFeaturesCarouselBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.Feature

/**
 * The features as pages with a dot for each: they turn by themselves every two seconds while the
 * screen is resumed (CarouselLifecycleObserver), until the user turns one (PageChangeListener).
 */
class StandardFeaturesCarousel(val binding: ViewStandardFeaturesCarouselBinding) {

    val handler = Handler(Looper.getMainLooper())

    private var features: List<Feature> = listOf()

    /** Shows the next page, after the last the first, and comes again in two seconds. */
    val autoScrollRunnable: Runnable = object : Runnable {
        override fun run() {
            if (features.size > 1) {
                binding.viewPager.currentItem = (binding.viewPager.currentItem + 1) % features.size
            }
            handler.postDelayed(this, 2000)
        }
    }

    init {
        binding.viewPager.adapter = FeatureAdapter()
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
    }

    @Suppress("NotifyDataSetChanged")
    fun setFeatures(features: List<Feature>) {
        this.features = features
        binding.viewPager.adapter?.notifyDataSetChanged()
    }

    private inner class FeatureAdapter : RecyclerView.Adapter<FeatureViewHolder>() {
        override fun getItemCount(): Int = features.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FeatureViewHolder(
            ItemStandardFeaturesCarouselBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_standard_features_carousel, parent, false)
            )
        )

        override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) = holder.bind(features[position])
    }

    private class FeatureViewHolder(private val item: ItemStandardFeaturesCarouselBinding) : RecyclerView.ViewHolder(item.root) {
        fun bind(feature: Feature) {
            item.infoIcon.setImageResource(feature.imageResId)
            item.titleText.setText(feature.titleResId)
            item.descriptionText.setText(feature.summaryResId)
            item.root.setBackgroundResource(feature.backgroundResId)
            item.textContainer.setBackgroundResource(feature.textBackgroundResId)
        }
    }
}

/**
 * Stops the turning for good once the user drags a page: the carousel's lifecycle observer no
 * longer starts it on resume.
 */
internal class PageChangeListener(
    private val carousel: StandardFeaturesCarousel,
    private val observer: CarouselLifecycleObserver,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            carousel.handler.removeCallbacks(carousel.autoScrollRunnable)
            observer.removeLifecycleObserver()
            carousel.binding.viewPager.unregisterOnPageChangeCallback(this)
        }
    }
}
