/*
 * Builds a screen with an auto-advancing image slider and two three-column grids of wallpapers,
 * each opening DetailImageActivity with the tapped item under "image". onCreateView inflates the
 * layout. loadView then wires the slider's page listener, both grids and pull-to-refresh, and
 * loadData attaches the adapters and records the slide count. A Handler drives the slider:
 * onResume posts the runnable, which moves to the next page every 4 seconds and reposts itself,
 * and onPause removes it. The page listener and the runnable share sliderPage, so manual swipes
 * and automatic advances stay in step.
 */
package com.ixderel.wallpaperdownloader.app.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixderel.wallpaperdownloader.app.R
import com.ixderel.wallpaperdownloader.app.activity.DetailImageActivity
import com.ixderel.wallpaperdownloader.app.adapter.SliderAdapter
import com.ixderel.wallpaperdownloader.app.adapter.TopAdapter
import com.ixderel.wallpaperdownloader.app.helper.GridSpacingItemHelper
import kotlinx.android.synthetic.main.fragment_top.view.*

class TopFragment : Fragment() {

    // Posts the auto-slide runnable. loadView replaces it with a new Handler before onResume first
    // posts to it.
    private var handler = Handler()

    // Five slides. loadData copies this size into sliderCount, which sets where the runnable
    // wraps.
    private val imageSlider = intArrayOf(R.drawable.three_01, R.drawable.car_01, R.drawable.nature_01, R.drawable.anime_01, R.drawable.tech_01)

    private val imageTopDownload = intArrayOf(R.drawable.three_02, R.drawable.car_02, R.drawable.nature_02, R.drawable.anime_02, R.drawable.tech_02, R.drawable.tech_01)

    private val imageTopRating = intArrayOf(R.drawable.three_03, R.drawable.car_03, R.drawable.nature_03, R.drawable.anime_03, R.drawable.tech_03, R.drawable.tech_01)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_top, null)
        loadView(view)
        loadData(view)
        return view
    }

    private fun loadView(view: View) {
        //Handler autoslide
        handler = Handler()
        view.view_pager_slider?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Manual swipes update the shared index too. After a swipe to page 3, the next
                // tick moves to page 4 instead of continuing the old sequence.
                sliderPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        val manager = GridLayoutManager(this.activity, 3)
        view.recycler_top_download.addItemDecoration(GridSpacingItemHelper(3, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics)), true))
        view.recycler_top_download.layoutManager = manager
        // With nested scrolling off, this grid does not dispatch its scrolls as nested scroll
        // events to a scrolling parent. The rating grid below is set up the same way.
        view.recycler_top_download.isNestedScrollingEnabled = false
        view.recycler_top_download.isFocusable = false

        val manager2 = GridLayoutManager(this.activity, 3)
        view.recycler_top_rating.addItemDecoration(GridSpacingItemHelper(3, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics)), true))
        view.recycler_top_rating.layoutManager = manager2
        view.recycler_top_rating.isNestedScrollingEnabled = false
        view.recycler_top_rating.isFocusable = false

        view.swipe_refresh_top.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData(view)
            }
        })


    }

    //Autoslide
    private var sliderPage = 0
    // Stays 0 until loadData runs. onCreateView calls loadData before onResume can start the
    // runnable, so the wrap check sees the real count.
    private var sliderCount = 0
    // Kept in a field so onPause can pass the same instance to removeCallbacks, which drops only
    // posts of that exact Runnable.
    private val runnable = object : Runnable {
        override fun run() {
            // Advances the index, wrapping back to the first page once it reaches the slide count.
            // With 5 slides, index 5 becomes 0.
            if (++sliderPage == sliderCount) {
                sliderPage = 0
            }
            // Shows the advanced index. If the fragment has no view, the safe calls make the tick
            // do nothing.
            view?.view_pager_slider?.setCurrentItem(sliderPage, true)
            handler.postDelayed(this, 4000)
        }
    }

    private fun loadData(view: View) {
        val sliderAdapter = SliderAdapter(activity, imageSlider)
        // Set together with the adapter so the runnable's wrap point matches the number of pages
        // shown.
        sliderCount = imageSlider.size
        view.view_pager_slider?.adapter = sliderAdapter
        // Bound after the pager has its adapter, so the indicator is attached to a pager that
        // already has pages.
        view.pager_indicator_slider?.setViewPager(view.view_pager_slider)

        val itemClickListenerDownload = object : TopAdapter.OnItemClickListener {
            override fun onItemClick(item: Int?) {
                val intent = Intent(this@TopFragment.activity, DetailImageActivity::class.java)
                intent.putExtra("image", item)
                startActivity(intent)
            }
        }

        val topAdapter = TopAdapter(activity, imageTopDownload, itemClickListenerDownload)
        view.recycler_top_download.adapter = topAdapter


        // Behaves the same as the download listener: the Int from the adapter goes under "image".
        val itemClickListenerRating = object : TopAdapter.OnItemClickListener {
            override fun onItemClick(item: Int?) {
                val intent = Intent(this@TopFragment.activity, DetailImageActivity::class.java)
                intent.putExtra("image", item)
                startActivity(intent)
            }
        }

        val topAdapter2 = TopAdapter(activity, imageTopRating, itemClickListenerRating)
        view.recycler_top_rating.adapter = topAdapter2
        // Ends a pull-to-refresh once the slider and both grids have been rebuilt from the fixed
        // arrays.
        view.swipe_refresh_top.isRefreshing = false

    }

    //Handler
    override fun onResume() {
        super.onResume()
        // The first tick comes 4 seconds after resuming, and each tick reposts itself with the
        // same delay.
        handler.postDelayed(runnable, 4000)
    }

    override fun onPause() {
        super.onPause()
        // Stops the self-reposting loop while the fragment is paused. Without this, the runnable
        // would keep firing every 4 seconds after the fragment leaves the foreground.
        handler.removeCallbacks(runnable)
    }
}
