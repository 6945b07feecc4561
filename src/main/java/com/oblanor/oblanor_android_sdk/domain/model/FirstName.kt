/*
 * Holds an optional placeholder string, which is null when none is given.
 */
package com.oblanor.oblanor_android_sdk.domain.model

data class FirstName(
    val placeholder: String? = null
)
