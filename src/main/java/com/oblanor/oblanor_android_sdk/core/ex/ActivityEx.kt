/*
 * Activity helpers for the content root view and for showing a toast. They also tell whether the
 * soft keyboard is showing by comparing the root view's height with the window's visible frame.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.Toast
import kotlin.math.roundToInt

internal fun Activity.getRootView(): View {
    return findViewById(android.R.id.content)
}

internal fun Activity.isKeyboardOpen(): Boolean {
    val rect = Rect()
    getRootView().getWindowVisibleDisplayFrame(rect)
    // For example, a 2000 px root with a 1400 px visible frame gives 600, which is above the
    // converted 50 threshold, so the keyboard counts as open.
    val heightDiff: Int = getRootView().height - rect.height()
    return heightDiff > convertDpToPx(50f).roundToInt()
}

internal fun Activity.isKeyboardClosed(): Boolean {
    return !isKeyboardOpen()
}

internal fun Activity.showToast(message:String,duration:Int = Toast.LENGTH_SHORT ){
    android.widget.Toast.makeText(this,message,duration).show()
}


internal fun getKeyboardSize(view: View? = null):Int{
    // A missing view reports size zero.
    if(view == null) return 0
        val r = Rect()

        view.getWindowVisibleDisplayFrame(r)
        val visibleThreshold = view.height - r.height()
        return visibleThreshold
}
