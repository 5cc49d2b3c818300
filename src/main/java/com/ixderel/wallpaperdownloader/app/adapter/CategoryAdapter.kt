/*
 * Shows category names as clickable rows, each tinted with a colour chosen from the name's first
 * letter. RecyclerView creates a Holder per visible row and binds it by position. Binding first
 * wires the click so that a tap reports the category string, then fills the colour and text. The
 * list is held by reference, so its current size sets the row count.
 */
package com.ixderel.wallpaperdownloader.app.adapter

import android.app.Activity
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.soltavik.bizcuit.utils.ColorFirstLetterHelper
import com.ixderel.wallpaperdownloader.app.R

class CategoryAdapter(private val activity: Activity?,private val categoryList : MutableList<String>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<CategoryAdapter.Holder> () {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_category,parent,false)
        return Holder(itemView)
    }

    /**
     * The listener is set again on every bind because holders are reused, and the new one replaces
     * the listener from the row's earlier item. If the activity is null, only this happens, and a
     * recycled row keeps its old text and colour.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {

        holder.click(categoryList[position],listener)
        if (activity != null) {

            // Background colour is picked from the first letter of the category name
            holder.linearCategory.setBackgroundColor(Color.parseColor(ColorFirstLetterHelper.getColors(categoryList[position].first().toString())))

            holder.textCategory.text = categoryList[position]

        }
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {

        var linearCategory: LinearLayout = view.findViewById(R.id.linear_category)

        var textCategory : TextView = view.findViewById(R.id.text_category)

        /**
         * The category is captured by the anonymous listener, so a later tap reports the value
         * bound at this moment.
         */
        fun click(category: String?, listener: OnItemClickListener){
            itemView.setOnClickListener(object : View.OnClickListener{

                override fun onClick(view: View?) {
                    listener.onItemClick(category)
                }

            })
        }
    }

    interface OnItemClickListener{
        fun onItemClick(item : String?)
    }
}
