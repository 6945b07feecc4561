/*
 * Result of loading a form, covariant in T. Success carries the data, a required Theme and
 * FormConfig, which is null by default. Error carries only the exception.
 */
package com.oblanor.oblanor_android_sdk.domain.events

import app.form.model.FormParameters as FormConfig
import com.oblanor.oblanor_android_sdk.domain.model.Theme

sealed class FormData<out T> {
    data class Success<out T>(val data: T, val formParameters: FormConfig? = null, val theme: Theme) : FormData<T>()
    data class Error<out T>(val exception: Exception) : FormData<T>()
}
