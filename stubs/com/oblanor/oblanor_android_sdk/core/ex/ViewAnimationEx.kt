// Stands in for the survey SDK's error-text animation (core.ex.rolloutLeft), written from ViewExKt's
// rolloutError, which rolls the error text out and hides it 500 ms later.
package com.oblanor.oblanor_android_sdk.core.ex

import android.view.View

fun View.rolloutLeft() {
    animate().translationX(-width.toFloat()).alpha(0f).setDuration(500L).withEndAction {
        translationX = 0f
        alpha = 1f
    }.start()
}
