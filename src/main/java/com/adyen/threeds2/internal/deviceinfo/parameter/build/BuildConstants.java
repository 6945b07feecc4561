/*
 * Declares an empty final class with no members of its own.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build;

public final class BuildConstants {
}
