/*
 * Serves the pager its pages. Each page is a fresh ImageView that is added to the container and
 * returned as its own key, so isViewFromObject matches a page by identity and destroyItem removes
 * that same view.
 */
package com.ixderel.wallpaperdownloader.app.adapter

import android.app.Activity
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * One slider page per drawable resource id, centre-cropped by Glide like the grids' items.
 */
class SliderAdapter(private val activity: Activity?, private val images: IntArray) : PagerAdapter() {

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view === item
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageSlider = ImageView(container.context)
        // With no activity the view is still added and returned, but it stays blank because Glide
        // is never asked to load it.
        if (activity != null) {
            Glide.with(activity)
                .load(images[position])
                .apply(RequestOptions().centerCrop())
                .into(imageSlider)
        }
        container.addView(imageSlider)
        return imageSlider
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
