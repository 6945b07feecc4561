/*
 * Lists four tooltip content kinds; TooltipPresenter maps each one to its tooltip view class.
 */
package app.ui.tooltip

sealed class TooltipContentType {
    data object Text : TooltipContentType()

    object ImageContentType : TooltipContentType()

    object ViewContentType : TooltipContentType()

    object RichContentType : TooltipContentType()
}
