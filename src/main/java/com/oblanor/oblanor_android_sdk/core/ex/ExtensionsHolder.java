/*
 * Declares an empty final class with no fields or methods.
 */
package com.oblanor.oblanor_android_sdk.core.ex;

public final class ExtensionsHolder {
}
