/*
 * Maps the integers 0, 1 and 2 to camera positions; fromValue throws IllegalArgumentException for
 * any other integer.
 */
package com.philips.codedlightcommon

enum class CameraPosition(val value: Int) {
    FRONT(0),
    BACK(1),
    EXTERNAL(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int) = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("No CameraPosition matches the given integer value.")
    }
}
