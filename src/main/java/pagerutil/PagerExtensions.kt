/*
 * Wraps a page-selected lambda in a ViewPager listener whose other callbacks do nothing.
 */
package pagerutil

import androidx.viewpager.widget.ViewPager

fun ViewPager.addOnPageChangedListener(onPageChanged: (Int) -> Unit) =
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = onPageChanged(position)
    })
