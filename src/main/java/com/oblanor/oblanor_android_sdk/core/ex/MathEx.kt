/*
 * Integer percentage helpers, for example 25f.percentOf(200f)=12 and 200.percentOf(15)=30.
 */
package com.oblanor.oblanor_android_sdk.core.ex

fun Float.percentOf(percentage: Float) : Int {
    return ((this / percentage) * 100).toInt()
}
fun Int.percentOf(percentage: Int) : Int {
    return if (percentage == 0) 0 else ((percentage * this) / 100)
}
