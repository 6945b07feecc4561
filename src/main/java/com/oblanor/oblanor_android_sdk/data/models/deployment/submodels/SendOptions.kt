/*
 * Holds optional send settings for Gson; every field defaults to null, so keys missing from the
 * JSON stay null.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

import com.google.gson.annotations.SerializedName as JsonName

data class SendOptions(
    @JsonName("data") val data: List<Data>? = null,
    val domain: String? = null,
    val force_customer: Boolean? = null,
    val forceCustomerObject: ForceCustomer? = null,
    val target: String? = null,
    val token: String? = null,
)
