/*
 * Pairs an event name with its event properties; either may be null.
 */
package com.oblanor.oblanor_android_sdk.data.models.metrics

internal data class Dextra(
    val eventName: String?,
    val eventProps: EventProps?,
)
