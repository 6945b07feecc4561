/*
 * Chooses which host view the insets listener measures.
 */
package com.oblanor.oblanor_android_sdk.core.ex

sealed interface ViewTypeMeasuringEvent {
    object NestedScrollView : ViewTypeMeasuringEvent
    object Root : ViewTypeMeasuringEvent
}
