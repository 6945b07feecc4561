/*
 * Unchecked exception that carries only a message, raised when no activity is supplied.
 */
package com.oblanor.oblanor_android_sdk.core.exceptions

class NoActivitySuppliedException(message: String) : RuntimeException(message)
