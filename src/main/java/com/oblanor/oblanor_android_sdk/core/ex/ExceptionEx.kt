/*
 * Builds a plain Exception with the given message without throwing it.
 */
package com.oblanor.oblanor_android_sdk.core.ex

internal fun createGenericException(message: String) = Exception(message)
