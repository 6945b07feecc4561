/*
 * Holds a bundle of optional layout and content settings as one immutable value with no behavior
 * of its own. Every property except values defaults to null, so a caller sets only the ones that
 * apply and leaves the rest unset.
 */
package com.oblanor.oblanor_android_sdk.domain.model

import app.form.model.InputFormat
import app.form.model.FieldConfig as SelfscanListPresenter
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements

/**
 * A null Boolean here means unset, not false, so readers should test, for example, required ==
 * true. Because this is a data class, use copy(hideOnInit = true) to change one setting and keep
 * the others. The values list defaults to empty rather than null, so it can be iterated without a
 * null check.
 */
data class LayoutProperties(
    val description: String? = null,
    val placeholder: String? = null,
    val value: String? = null,
    val scale: Int? = null,
    val type: String? = null,
    val legend: Legend? = null,
    val showCaptions: Boolean? = null,
    val elements: List<Elements>? = null,
    val extraElements: List<Elements>? = null,
    val emoji: List<Elements>? = null,
    val contactElements: List<SelfscanListPresenter>? = null,
    val required: Boolean? = null,
    val hideOnInit: Boolean? = null,
    val hideSelectedCheck: Boolean? = null,
    val showAsButton: Boolean? = null,
    val includeZero: Boolean? = null,
    val reverseScore: Boolean? = null,
    val inputFormats: InputFormat? = null,
    val optionExtra: Boolean? = null,
    val allowUpload: Boolean? = null,
    val undoLabel: String? = null,
    val pickLabel: String? = null,
    val businessOnly: Boolean? = null,
    val linkType: String? = null,
    val hyperLinkHref: String? = null,
    val plaintext: String? = null,
    val hyperLinkProtocol: String? = null,
    val linkTypeFunction: String? = null,
    val hyperLinkText: String? = null,
    val mediaWidth: String? = null,
    val reactMedia: String? = null,
    val mediaSize: String? = null,
    val mediaType: String? = null,
    val mediaAlign: String? = null,
    val mediaHeight: String? = null,
    val location: String? = null,
    val values: List<Values> = emptyList(),
)
