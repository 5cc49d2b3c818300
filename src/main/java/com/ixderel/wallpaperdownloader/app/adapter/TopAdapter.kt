/*
 * Lists images named by drawable resource ids in an IntArray, loading each with Glide and centre
 * cropping. On bind, the row's click is pointed at its id before the image load starts, so the
 * listener gets the id of the picture tapped.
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

class TopAdapter(
    private val activity: Activity?,
    private val topList: IntArray,
    private val listener: OnItemClickListener) :
    RecyclerView.Adapter<TopAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_top,parent,false)
        return Holder(itemView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {

        // Holders are reused, so the listener is replaced on every bind to match the current
        // position.
        holder.click(topList[position],listener)
        if (activity != null) {

            // Glide takes the Int as a resource id and stops the request with the activity's
            // lifecycle; a null activity skips loading, so a recycled row shows its old image.
            Glide.with(activity)
                .load(topList[position])
                .apply(RequestOptions().centerCrop())
                .into(holder.imageTop)

        }
    }

    override fun getItemCount(): Int {
        return topList.size
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {

        var imageTop : ImageView = view.findViewById(R.id.image_top)

        /**
         * The id is captured when click is called, and taps send it unchanged.
         */
        fun click(top : Int?, listener: OnItemClickListener){
            itemView.setOnClickListener(object : View.OnClickListener{

                override fun onClick(view: View?) {
                    listener.onItemClick(top)
                }

            })
        }


    }

    interface OnItemClickListener{
        fun onItemClick(item : Int?)
    }
}
