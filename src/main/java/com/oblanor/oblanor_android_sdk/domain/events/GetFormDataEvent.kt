/*
 * Internal outcome of checking for a form: a failure with its exception, or whether the form
 * exists.
 */
package com.oblanor.oblanor_android_sdk.domain.events

internal sealed class GetFormDataEvent {
    data class Error(val exception: Exception) : GetFormDataEvent()

    object FormDoesExists : GetFormDataEvent()

    object FormDoesNotExist : GetFormDataEvent()
}
