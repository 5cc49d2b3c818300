/*
 * Shows a fixed set of wallpaper drawables in a three-column grid and opens DetailImageActivity
 * for the tapped item. onCreateView inflates the layout, then calls loadView to set up grid
 * spacing, the layout manager and pull-to-refresh. It then calls loadData, which attaches a new
 * NewAdapter with a click listener. Pull-to-refresh reruns loadData on the same view, replacing
 * the adapter and clearing the spinner.
 */
package com.ixderel.wallpaperdownloader.app.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixderel.wallpaperdownloader.app.R
import com.ixderel.wallpaperdownloader.app.activity.DetailImageActivity
import com.ixderel.wallpaperdownloader.app.adapter.NewAdapter
import com.ixderel.wallpaperdownloader.app.helper.GridSpacingItemHelper
import kotlinx.android.synthetic.main.fragment_new.view.*

class NewFragment : Fragment() {

    // 56 ids as seven rounds of the same eight categories, ordered by number and then by category.
    // Index 0 is three_01, index 8 is three_02 and index 55 is tech_07.
    private val imageNew = intArrayOf(R.drawable.three_01, R.drawable.animal_01, R.drawable.anime_01, R.drawable.car_01, R.drawable.games_01, R.drawable.movies_01, R.drawable.nature_01, R.drawable.tech_01,
            R.drawable.three_02, R.drawable.animal_02, R.drawable.anime_02, R.drawable.car_02, R.drawable.games_02, R.drawable.movies_02, R.drawable.nature_02, R.drawable.tech_02,
            R.drawable.three_03, R.drawable.animal_03, R.drawable.anime_03, R.drawable.car_03, R.drawable.games_03, R.drawable.movies_03, R.drawable.nature_03, R.drawable.tech_03,
            R.drawable.three_04, R.drawable.animal_04, R.drawable.anime_04, R.drawable.car_04, R.drawable.games_04, R.drawable.movies_04, R.drawable.nature_04, R.drawable.tech_04,
            R.drawable.three_05, R.drawable.animal_05, R.drawable.anime_05, R.drawable.car_05, R.drawable.games_05, R.drawable.movies_05, R.drawable.nature_05, R.drawable.tech_05,
            R.drawable.three_06, R.drawable.animal_06, R.drawable.anime_06, R.drawable.car_06, R.drawable.games_06, R.drawable.movies_06, R.drawable.nature_06, R.drawable.tech_06,
            R.drawable.three_07, R.drawable.animal_07, R.drawable.anime_07, R.drawable.car_07, R.drawable.games_07, R.drawable.movies_07, R.drawable.nature_07, R.drawable.tech_07)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_new, null)
        loadView(view)
        loadData(view)
        return view
    }

    // Runs once per inflated view. Refreshes call only loadData, so the spacing decoration is not
    // stacked on each refresh.
    private fun loadView(view: View){
        val manager = GridLayoutManager(this.activity, 3)

        // The spacing is 5dp converted with the screen density and rounded, e.g. 5 × 3.0 gives 15
        // pixels. The column count matches the manager's 3.
        view.recycler_new.addItemDecoration(GridSpacingItemHelper(3, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics)), true))
        view.recycler_new.layoutManager = manager

        view.swipe_refresh_new.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                loadData(view)
            }
        })
    }

    private fun loadData(view: View){
        // Whatever Int the adapter hands to onItemClick is passed on unchanged under the "image"
        // key.
        val itemClickListener = object : NewAdapter.OnItemClickListener{
            override fun onItemClick(item: Int?) {
                val intent = Intent(this@NewFragment.activity, DetailImageActivity::class.java)
                intent.putExtra("image", item)
                startActivity(intent)
            }
        }

        // A new adapter is built from imageNew on each call, so a refresh rebuilds the grid from
        // the same fixed array.
        val newAdapter = NewAdapter(this.activity, imageNew, itemClickListener)

        view.recycler_new.adapter = newAdapter
        // Ends a pull-to-refresh. The data is in memory, so the refresh completes within this
        // call.
        view.swipe_refresh_new.isRefreshing = false

    }

}
