// Stands in for the survey SDK's dp-to-pixel helper (com.oblanor.oblanor_android_sdk.core.ex),
// written from ActivityEx, which measures the keyboard gap with it.
package com.oblanor.oblanor_android_sdk.core.ex

import android.content.Context
import android.util.TypedValue

fun Context.convertDpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
