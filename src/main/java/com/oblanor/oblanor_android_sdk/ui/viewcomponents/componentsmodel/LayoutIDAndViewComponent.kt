/*
 * Pairs a layout ID with its view component; only currentLanguage is mutable.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel

import app.input.BaseViewComponent

internal data class LayoutIDAndViewComponent(
    val layoutID: String,
    val viewComponent: BaseViewComponent,
    var currentLanguage: String
)
