// Stands in for the survey SDK's error-text animation (core.ex.rolloutLeft), written from ViewExKt's
// rolloutError, which rolls the error text out and hides it 500 ms later; with the end page's entry
// animations (EndPageComponent: the page slides in from below, the check mark bounces) and the choice row's
// error text, which slides in from the left (ChoiceComponent2).
package com.oblanor.oblanor_android_sdk.core.ex

import android.view.View

fun View.rolloutLeft() {
    animate().translationX(-width.toFloat()).alpha(0f).setDuration(500L).withEndAction {
        translationX = 0f
        alpha = 1f
    }.start()
}

fun View.slideInUp() {
    translationY = height.toFloat()
    animate().translationY(0f).setDuration(500L).start()
}

fun View.slideInLeft() {
    translationX = -width.toFloat()
    animate().translationX(0f).setDuration(500L).start()
}

fun View.bounce() {
    animate().scaleX(1.2f).scaleY(1.2f).setDuration(150L).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(150L).start()
    }.start()
}
