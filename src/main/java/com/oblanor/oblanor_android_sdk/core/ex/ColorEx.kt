/*
 * Color helpers that parse hex strings, build a ColorStateList from state-to-color pairs and read
 * color resources. Each helper has a top-level form and an extension form, and the @JvmName
 * renames keep their identical JVM signatures apart.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build

fun getColorFromHexString(colorString:String):Int{
    return Color.parseColor(colorString)
}
@JvmName("getColorFromHexStringOf")
fun String.getColorFromHexString(): Int = getColorFromHexString(this)
fun colorStateListOf(
    vararg mapping: Pair<IntArray, Int>
): ColorStateList {
    // Pair order sets priority, because ColorStateList uses the first state array that matches.
    val states = mapping.map { it.first }.toTypedArray()
    val colors = mapping.map { it.second }.toIntArray()
    return ColorStateList(states, colors)
}

fun getColorResource(context: Context, resId: Int): Int {
    // The Context.getColor call is only available from API 23.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        context.getColor(resId)
    } else {
        context.resources.getColor(resId)
    }
}

@JvmName("getColorResourceOf")
fun Context.getColorResource(resId: Int): Int = getColorResource(this, resId)
