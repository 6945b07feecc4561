/*
 * Identifies force event names by the substring _force_.
 */
package com.oblanor.oblanor_android_sdk.core.ex

fun String.isItAForceEventName(): Boolean = this.contains("_force_")
