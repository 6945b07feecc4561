/*
 * Groups optional UI strings for buttons, the last page, screen capture and skipping, along with a
 * nested Errors value.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

/**
 * Every property defaults to null, so an instance can be built with any subset of texts set.
 */
data class Text(
    val btnLastBackText: String? = null,
    val btnOpenText: String? = null,
    val btnSubmitText: String? = null,
    val lastPageHeaderText: String? = null,
    val lastPageTitle: String? = null,
    val restartButtonText: String? = null,
    val screenCaptureHint: String? = null,
    val screenCaptureSelected: String? = null,
    val screenCaptureText: String? = null,
    val screenCaptureTouchBtnText: String? = null,
    val screenshotCheckboxLabel: String? = null,
    val skipText: String? = null,
    val errors: Errors? = null
)
