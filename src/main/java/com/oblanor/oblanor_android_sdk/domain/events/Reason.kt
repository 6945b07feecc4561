/*
 * Why a form is not shown. Only the fetch error carries data (the exception); the other three
 * cases are singleton objects.
 */
package com.oblanor.oblanor_android_sdk.domain.events

sealed class Reason {
    data class ErrorWhileFetchingForm(val exception: Exception) : Reason()
    object DoesNotMatchesProactiveRules : Reason()
    object EventDoesNotExist : Reason()
    object FormDoesNotExist : Reason()
}
