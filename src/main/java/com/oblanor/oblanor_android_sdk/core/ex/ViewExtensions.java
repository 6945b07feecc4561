/*
 * Declares an empty final class; it has no members and no behaviour.
 */
package com.oblanor.oblanor_android_sdk.core.ex;

public final class ViewExtensions {
}
