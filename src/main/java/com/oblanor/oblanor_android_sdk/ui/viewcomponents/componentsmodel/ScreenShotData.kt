/*
 * A nullable screenshot bitmap plus a flag for whether it updates.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel

import android.graphics.Bitmap

data class ScreenShotData(val screenshot: Bitmap?, val willTheScreenShotBeUpdated: Boolean)
