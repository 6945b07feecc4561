// Stands in for the survey SDK's form language (com.oblanor.oblanor_android_sdk.domain.model.Language),
// written from FormDataLoader, which builds the list a form offers.
package com.oblanor.oblanor_android_sdk.domain.model

data class Language(
    val language: String?,
    val translateLanguage: String?,
    val countryCode: String?
)
