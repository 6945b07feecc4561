/*
 * Carries three optional message strings for required, email and phone checks, all null unless
 * supplied.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

data class Errors(
    val required: String? = null,
    val invalid_email: String? = null,
    val invalid_phone: String? = null
) {
    override fun toString(): String {
        return "Errors(required=$required, invalid_email=$invalid_email, invalid_phone=$invalid_phone)"
    }
}
