/*
 * Holds nullable notification text and two flags.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

/**
 * No defaults here, so every argument must be passed, even null.
 */
data class NotifyObject(
    val reply_to: String?,
    val message: String?,
    val add_feedback: Boolean?,
    val send: Boolean?,
    val subject: String?,
) {
    override fun toString(): String {
        return "NotifyObject(reply_to=$reply_to, message=$message, add_feedback=$add_feedback, send=$send, subject=$subject)"
    }
}
