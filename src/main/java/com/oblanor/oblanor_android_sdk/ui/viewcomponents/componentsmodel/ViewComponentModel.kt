/*
 * Immutable value for one view component's state: layout ID, optional index and label lists,
 * ratings, selection flags, and optional contact and screenshot data.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel

/**
 * Only the first six properties are required; the other six default to false or null.
 */
data class ViewComponentModel(
    val layoutID: String,
    val indexesList: List<String>?,
    val labelsList: List<String>?,
    val numericOrIndexRating: String?,
    val textRating: String?,
    val isSelectionRequiredAndItsEmptyOrNull: Boolean,
    val isOptionExtraSelected: Boolean = false,
    val singleInput: String? = null,
    val isSingleSelectionView: Boolean = false,
    val isNumericType: Boolean = false,
    val contactData: ContactData? = null,
    val screenShotData: ScreenShotData? = null,
)
