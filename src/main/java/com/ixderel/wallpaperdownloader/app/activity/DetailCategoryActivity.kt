/*
 * Shows a three-column grid of bundled wallpaper drawables for one category, chosen by the
 * "category" string extra, which is also used as the toolbar title. onCreate sets up the toolbar,
 * then the ad banner, grid spacing and pull-to-refresh listener, and only then binds data.
 * loadView must run before loadData because it attaches the layout manager and the refresh
 * listener. loadData maps the category name to one of eight fixed arrays of drawable resource ids
 * and passes that array to DetailCategoryAdapter. Tapping a tile starts DetailImageActivity with
 * the tapped drawable id as the "image" extra.
 */
package com.ixderel.wallpaperdownloader.app.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.util.TypedValue
import android.view.MenuItem
import com.google.android.gms.ads.AdRequest
import com.ixderel.wallpaperdownloader.app.R
import com.ixderel.wallpaperdownloader.app.adapter.DetailCategoryAdapter
import com.ixderel.wallpaperdownloader.app.helper.GridSpacingItemHelper
import kotlinx.android.synthetic.main.activity_detail_category.*

class DetailCategoryActivity : AppCompatActivity() {

    // Drawable resource ids for the "3D" category, twenty entries. loadData hands this array
    // straight to the adapter, so the order here is the grid order.
    private val imageThree = intArrayOf(
            R.drawable.three_01,
            R.drawable.three_02,
            R.drawable.three_03,
            R.drawable.three_04,
            R.drawable.three_05,
            R.drawable.three_06,
            R.drawable.three_07,
            R.drawable.three_08,
            R.drawable.three_09,
            R.drawable.three_10,
            R.drawable.three_11,
            R.drawable.three_12,
            R.drawable.three_13,
            R.drawable.three_14,
            R.drawable.three_15,
            R.drawable.three_16,
            R.drawable.three_17,
            R.drawable.three_18,
            R.drawable.three_19,
            R.drawable.three_20)

    // Ids for "Animal". Each category array below follows the same twenty-entry pattern and is
    // picked only by its exact category string in loadData.
    private val imageAnimal = intArrayOf(
            R.drawable.animal_01,
            R.drawable.animal_02,
            R.drawable.animal_03,
            R.drawable.animal_04,
            R.drawable.animal_05,
            R.drawable.animal_06,
            R.drawable.animal_07,
            R.drawable.animal_08,
            R.drawable.animal_09,
            R.drawable.animal_10,
            R.drawable.animal_11,
            R.drawable.animal_12,
            R.drawable.animal_13,
            R.drawable.animal_14,
            R.drawable.animal_15,
            R.drawable.animal_16,
            R.drawable.animal_17,
            R.drawable.animal_18,
            R.drawable.animal_19,
            R.drawable.animal_20)

    private val imageAnime = intArrayOf(
            R.drawable.anime_01,
            R.drawable.anime_02,
            R.drawable.anime_03,
            R.drawable.anime_04,
            R.drawable.anime_05,
            R.drawable.anime_06,
            R.drawable.anime_07,
            R.drawable.anime_08,
            R.drawable.anime_09,
            R.drawable.anime_10,
            R.drawable.anime_11,
            R.drawable.anime_12,
            R.drawable.anime_13,
            R.drawable.anime_14,
            R.drawable.anime_15,
            R.drawable.anime_16,
            R.drawable.anime_17,
            R.drawable.anime_18,
            R.drawable.anime_19,
            R.drawable.anime_20)

    private val imageCar = intArrayOf(
            R.drawable.car_01,
            R.drawable.car_02,
            R.drawable.car_03,
            R.drawable.car_04,
            R.drawable.car_05,
            R.drawable.car_06,
            R.drawable.car_07,
            R.drawable.car_08,
            R.drawable.car_09,
            R.drawable.car_10,
            R.drawable.car_11,
            R.drawable.car_12,
            R.drawable.car_13,
            R.drawable.car_14,
            R.drawable.car_15,
            R.drawable.car_16,
            R.drawable.car_17,
            R.drawable.car_18,
            R.drawable.car_19,
            R.drawable.car_20)

    private val imageGames = intArrayOf(
            R.drawable.games_01,
            R.drawable.games_02,
            R.drawable.games_03,
            R.drawable.games_04,
            R.drawable.games_05,
            R.drawable.games_06,
            R.drawable.games_07,
            R.drawable.games_08,
            R.drawable.games_09,
            R.drawable.games_10,
            R.drawable.games_11,
            R.drawable.games_12,
            R.drawable.games_13,
            R.drawable.games_14,
            R.drawable.games_15,
            R.drawable.games_16,
            R.drawable.games_17,
            R.drawable.games_18,
            R.drawable.games_19,
            R.drawable.games_20)

    private val imageMovies = intArrayOf(
            R.drawable.movies_01,
            R.drawable.movies_02,
            R.drawable.movies_03,
            R.drawable.movies_04,
            R.drawable.movies_05,
            R.drawable.movies_06,
            R.drawable.movies_07,
            R.drawable.movies_08,
            R.drawable.movies_09,
            R.drawable.movies_10,
            R.drawable.movies_11,
            R.drawable.movies_12,
            R.drawable.movies_13,
            R.drawable.movies_14,
            R.drawable.movies_15,
            R.drawable.movies_16,
            R.drawable.movies_17,
            R.drawable.movies_18,
            R.drawable.movies_19,
            R.drawable.movies_20)

    private val imageNature = intArrayOf(
            R.drawable.nature_01,
            R.drawable.nature_02,
            R.drawable.nature_03,
            R.drawable.nature_04,
            R.drawable.nature_05,
            R.drawable.nature_06,
            R.drawable.nature_07,
            R.drawable.nature_08,
            R.drawable.nature_09,
            R.drawable.nature_10,
            R.drawable.nature_11,
            R.drawable.nature_12,
            R.drawable.nature_13,
            R.drawable.nature_14,
            R.drawable.nature_15,
            R.drawable.nature_16,
            R.drawable.nature_17,
            R.drawable.nature_18,
            R.drawable.nature_19,
            R.drawable.nature_20)

    private val imageTech = intArrayOf(
            R.drawable.tech_01,
            R.drawable.tech_02,
            R.drawable.tech_03,
            R.drawable.tech_04,
            R.drawable.tech_05,
            R.drawable.tech_06,
            R.drawable.tech_07,
            R.drawable.tech_08,
            R.drawable.tech_09,
            R.drawable.tech_10,
            R.drawable.tech_11,
            R.drawable.tech_12,
            R.drawable.tech_13,
            R.drawable.tech_14,
            R.drawable.tech_15,
            R.drawable.tech_16,
            R.drawable.tech_17,
            R.drawable.tech_18,
            R.drawable.tech_19,
            R.drawable.tech_20)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_category)

        loadToolbar()
        loadView()
        // Runs last so the adapter is set into a RecyclerView that already has its layout manager
        // and item decoration.
        loadData()

    }

    private fun loadToolbar() {
        setSupportActionBar(toolbar)
        // The extras!! throws if the intent carries no extras at all. If only the "category" key
        // is missing, toString on the null value gives the text "null", which becomes the title.
        supportActionBar?.title = intent.extras!!["category"].toString()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun loadView() {

        //Load Ad banner


        val mAdView = findViewById<com.google.android.gms.ads.AdView>(R.id.adView)
        // A fresh request is built on every call, so each creation of this activity asks for a new
        // banner ad.
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)



        val layoutManager = GridLayoutManager(this, 3)
        // Must equal the layout manager's 3 columns so the decoration computes column offsets that
        // line up with the real grid.
        val spanCount = 3
        // Converts 5 dp to whole pixels for the current screen. At density 2.0 this is 10 px; at
        // density 1.5 it is 7.5, which rounds to 8.
        val spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5f,resources.displayMetrics))
        val includeEdge = true
        recycler_detail_category.addItemDecoration(GridSpacingItemHelper(spanCount,spacing,includeEdge))
        recycler_detail_category.layoutManager = layoutManager

        // A pull calls loadData again, which rebuilds the adapter from the same fixed array, so a
        // refresh shows the same images. loadData itself stops the spinner at its end.
        swipe_refresh_detail_category.setOnRefreshListener(
            object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    loadData()
                }
            }
        )
    }

    private fun loadData() {
        // Stays null when the extra matches none of the eight names exactly. The comparison is
        // case-sensitive, so "tech" or "Sports" both leave it null.
        var data : IntArray? = null
        if (intent.extras!!["category"].toString() == "3D"){
            data = imageThree
        }else if (intent.extras!!["category"].toString() == "Animal"){
            data = imageAnimal
        }else if (intent.extras!!["category"].toString() == "Anime"){
            data = imageAnime
        }else if (intent.extras!!["category"].toString() == "Car"){
            data = imageCar
        }else if (intent.extras!!["category"].toString() == "Games"){
            data = imageGames
        }else if (intent.extras!!["category"].toString() == "Movies"){
            data = imageMovies
        }else if (intent.extras!!["category"].toString() == "Nature"){
            data = imageNature
        }else if (intent.extras!!["category"].toString() == "Tech"){
            data = imageTech
        }

        // With no match, the RecyclerView keeps whatever adapter it already had. On the first load
        // that is none, so the grid stays empty.
        if (data != null){
            val adapter = DetailCategoryAdapter(this,data,object :DetailCategoryAdapter.OnItemClickListener {
                override fun onItemClick(item: Int?) {
                    val intent = Intent(this@DetailCategoryActivity, DetailImageActivity::class.java)
                    // item is the tapped drawable resource id. DetailImageActivity reads it back
                    // with a cast to Int, so it has to arrive there as a non-null Int.
                    intent.putExtra("image", item)
                    startActivity(intent)
                }
            })

            // A new adapter instance is set on every loadData call, including each
            // pull-to-refresh.
            recycler_detail_category.adapter = adapter
        }

        // Cleared on every path, so the refresh spinner stops even when no category matched and
        // nothing was bound.
        swipe_refresh_detail_category.isRefreshing = false

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every menu item, so all selections are reported as handled. Only the
        // home/up button does anything, and it behaves like Back.
        return true
    }
}
