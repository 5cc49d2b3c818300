/*
 * Shows a fixed list of category names in a three-column grid and opens DetailCategoryActivity for
 * the tapped name, passing it as the "category" extra. onCreateView calls loadView first, which
 * starts loading an interstitial ad and sets up the grid and pull-to-refresh. It then calls
 * loadData, which attaches a new adapter. A tap goes through the ad when one has finished loading,
 * and straight to the activity otherwise.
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
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.ixderel.wallpaperdownloader.app.R
import com.ixderel.wallpaperdownloader.app.activity.DetailCategoryActivity
import com.ixderel.wallpaperdownloader.app.adapter.CategoryAdapter
import com.ixderel.wallpaperdownloader.app.helper.GridSpacingItemHelper
import kotlinx.android.synthetic.main.fragment_category.view.*

class CategoryFragment : Fragment() {

    // Created and loaded in loadView. The click listener in loadData reads it to choose between
    // showing the ad first and opening the category at once.
    var mInterstitialAd : InterstitialAd? = null

    // The eight names given to CategoryAdapter. The same list is handed over again on every
    // refresh.
    private val textCategory = mutableListOf("3D", "Animal", "Anime", "Car", "Games", "Movies", "Nature", "Tech")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_category, null)
        loadView(view)
        loadData(view)
        return view
    }

    private fun loadView(view: View){

        mInterstitialAd = InterstitialAd(this.activity)
        mInterstitialAd?.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mInterstitialAd?.loadAd(AdRequest.Builder().build())

        val manager = GridLayoutManager(this.activity, 3)

        // 5dp is converted to pixels for the screen density and rounded, e.g. 5 × 2.625 = 13.125
        // becomes 13. The column count passed here matches the layout manager's 3.
        view.recycler_category.addItemDecoration(GridSpacingItemHelper(3, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics)), true))
        view.recycler_category.layoutManager = manager

        // A pull-to-refresh only reruns loadData on the same view. The decoration above is
        // therefore added once per inflated view, not once per refresh.
        view.swipe_refresh_category.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                loadData(view)
            }
        })
    }

    private fun loadData(view: View){
        // With an ad loaded, navigation waits for onAdClosed, so the category opens only after the
        // user dismisses the ad. Both branches put the tapped item under the same "category" key.
        val itemClickListener = object : CategoryAdapter.OnItemClickListener{
            override fun onItemClick(item: String?) {
                if (mInterstitialAd?.isLoaded!!){
                    mInterstitialAd?.show()
                    mInterstitialAd?.adListener = object : AdListener(){
                        override fun onAdClosed() {
                            val intent = Intent(this@CategoryFragment.activity, DetailCategoryActivity::class.java)
                            intent.putExtra("category", item)
                            startActivity(intent)
                        }
                    }

                }else{
                    val intent2 = Intent(this@CategoryFragment.activity, DetailCategoryActivity::class.java)
                    intent2.putExtra("category", item)
                    startActivity(intent2)
                }
            }
        }

        val categoryAdapter = CategoryAdapter(this.activity, textCategory, itemClickListener)

        view.recycler_category.adapter = categoryAdapter
        // Clears the spinner a pull-to-refresh turned on, once the new adapter is attached.
        view.swipe_refresh_category.isRefreshing = false

    }
}
