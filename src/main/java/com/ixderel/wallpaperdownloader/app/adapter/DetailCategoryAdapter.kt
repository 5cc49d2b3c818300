/*
 * Shows pictures whose drawable resource ids come from an IntArray, loading each with Glide and
 * centre cropping. Each bind first points the row's click at the current id, then starts the image
 * load, so a tap gives the listener the id of the picture shown in that row. Row count is the
 * array length.
 */
package com.ixderel.wallpaperdownloader.app.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixderel.wallpaperdownloader.app.R

class DetailCategoryAdapter(
    private val activity: Activity?,
    private val detailCategoryList: IntArray,
    private val listener: OnItemClickListener) :
    RecyclerView.Adapter<DetailCategoryAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_detail_category,parent,false)
        return Holder(itemView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {

        // Rebinding the click on every bind keeps a reused holder from reporting the id of the
        // item it showed before.
        holder.click(detailCategoryList[position],listener)
        if (activity != null) {

            // Glide reads an Int model as a resource id and ties the request to the activity's
            // lifecycle; with a null activity no load starts and a recycled view keeps its
            // previous image.
            Glide.with(activity)
                .load(detailCategoryList[position])
                .apply(RequestOptions().centerCrop())
                .into(holder.imageDetailCategory)

        }
    }

    override fun getItemCount(): Int {
        return detailCategoryList.size
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {

        var imageDetailCategory : ImageView = view.findViewById(R.id.image_detail_category)

        /**
         * The id is passed as a nullable Int but always comes from the array, so it is never null
         * here.
         */
        fun click(image : Int?, listener: OnItemClickListener){
            itemView.setOnClickListener(object : View.OnClickListener{

                override fun onClick(view: View?) {
                    listener.onItemClick(image)
                }

            })
        }


    }

    interface OnItemClickListener{
        fun onItemClick(item : Int?)
    }
}
