/*
 * Shows images from an array of drawable resource ids, each loaded by Glide into a centre-cropped
 * view. Binding sets the click callback before the load, so a tap sends that row's id to the
 * listener.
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

class NewAdapter(
    private val activity: Activity?,
    private val newList: IntArray,
    private val listener: OnItemClickListener) :
    RecyclerView.Adapter<NewAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_new,parent,false)
        return Holder(itemView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {

        // Each bind replaces the click listener, because a recycled holder would otherwise report
        // its former id.
        holder.click(newList[position],listener)
        if (activity != null) {

            // Loading is tied to the activity through Glide.with; when activity is null the image
            // is not loaded, and the view keeps whatever it showed last.
            Glide.with(activity)
                .load(newList[position])
                .apply(RequestOptions().centerCrop())
                .into(holder.imageNew)

        }
    }

    override fun getItemCount(): Int {
        return newList.size
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {

        var imageNew : ImageView = view.findViewById(R.id.image_new)

        /**
         * The anonymous listener captures the id given here, and each tap sends that same value.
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
