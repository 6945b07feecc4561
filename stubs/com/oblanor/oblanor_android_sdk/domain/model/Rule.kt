// Stands in for the survey SDK's conditional block rule (com.oblanor.oblanor_android_sdk.domain.model.Rule),
// written from FormDataLoader, which builds it, and MainFormDialogViewModel, which applies it.
package com.oblanor.oblanor_android_sdk.domain.model

data class Rule(
    val action: String,
    val targets: List<String>,
    val operator: String,
    val elements: List<String>
)
