/*
 * Stores page fragments and their titles in two parallel lists filled by addFragment. Page
 * position is the order in which fragments were added.
 */
package com.ixderel.wallpaperdownloader.app.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import java.util.ArrayList

class TabPagerMainAdapter(manager : FragmentManager) : FragmentStatePagerAdapter(manager){

    private val fragmentList : ArrayList<Fragment> = arrayListOf()
    private val fragmentTitleList : ArrayList<String> = arrayListOf()

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    /**
     * getCount reads the list directly, so pages added after the pager has read the count need
     * notifyDataSetChanged.
     */
    fun addFragment(fragment: Fragment, title : String){
        fragmentList.add(fragment)
        fragmentTitleList.add(title)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }

}
