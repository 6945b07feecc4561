// Stands in for the survey SDK's form language (com.oblanor.oblanor_android_sdk.domain.model.Language),
// the element type of the language lists FormParameters and TranslationsViewModel hold: a language's value, its label
// and its country code.
package com.oblanor.oblanor_android_sdk.domain.model

class Language(val value: String?, val label: String?, val countryCode: String?)
