// Stands in for the survey SDK's form language (com.oblanor.oblanor_android_sdk.domain.model.Language),
// the element type of the language lists FormParameters and TranslationsViewModel hold; no member is called.
package com.oblanor.oblanor_android_sdk.domain.model

class Language
