/*
 * Writes debug logs only while the debug logging flag is on.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import android.util.Log
import debug.DebugConfig

fun logging(tag: String, text: String) {
    if (DebugConfig.isLoggingEnabled.value) Log.d("Oblanor SDK $tag:", text)
}
