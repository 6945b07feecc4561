/*
 * Values passed to TooltipController's close listener; none of the five cases carries data.
 */
package app.ui.tooltip

sealed class TooltipState {
    data object Button : TooltipState()

    object ButtonActionType : TooltipState()

    object LinkActionType : TooltipState()

    object SecondaryActionType : TooltipState()

    object Dismiss : TooltipState()
}
