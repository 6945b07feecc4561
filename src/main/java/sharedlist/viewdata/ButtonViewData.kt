/*
 * Holds button state. The public constructor always fills icon with one fixed resource value, so
 * callers set only text and enabled.
 */
package sharedlist.viewdata

import app.label.text.UiText

data class ButtonViewData private constructor(
    val text: UiText?,
    val icon: Int,
    val enabled: Boolean,
) {
    constructor(text: UiText?, enabled: Boolean) : this(text, 2131232248, enabled)
}
