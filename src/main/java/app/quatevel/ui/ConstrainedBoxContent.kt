/*
 * Renders a grid section: a grid whose cells follow the section's column count, then a footer with
 * primary and secondary actions, and a sheet bound to onClose when the section's info is non-null.
 * The GridContent used as the grid's content is held in the composer slot and reused across
 * passes, while the footer and sheet read the fields fresh each time. Every field is a val, so
 * changing any input needs a new instance.
 */
package app.quatevel.ui

import androidx.compose.runtime.internal.composableLambda
import i0.X0_2

class ConstrainedBoxContent(
    @JvmField val item: El.Section.Grid,
    @JvmField val padding: Float,
    @JvmField val colors: PO.Spacing,
    @JvmField val shape: k0.P_2,
    @JvmField val onWidthChanged: Function1<Int, Unit>,
    @JvmField val onCardClick: WO.ClickHandler,
    @JvmField val onPrimaryClick: Function0<Unit>,
    @JvmField val onSecondaryClick: Function0<Unit>,
    @JvmField val isVisible: Boolean,
    @JvmField val listener: ItemContent,
    @JvmField val onClose: Function0<Unit>
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = l(p1, p2, p3)

    fun l(p1: Any?, p2: Any?, p3: Any?): Any? {
        val `$composer` = p2 as androidx.compose.runtime.Composer
        val `$dirty` = (p3 as Number).toInt()

        // When bit 0x01 is clear, bit 0x10 is set and composer.i() is true, only H() runs. For
        // example, 0x10 can take that branch, while 0x00 or 0x11 always draw.
        if ((`$dirty` and 0x11) == 0x10 && `$composer`.i()) {
            `$composer`.H()
        } else {
            val typeData = item
            val columnCount = typeData.columns
            val gridCells = k0.a_2.b_2(columnCount)

            val columnModifier = androidx.compose.foundation.layout.i_2.c
            val paddingValue = padding
            val paddingModifier = androidx.compose.foundation.layout.g_2.b(paddingValue, 0.0f, paddingValue, paddingValue, 2)

            val borderWidth = androidx.compose.foundation.layout.Arrangement.g(colors.medium())
            val borderColor = androidx.compose.foundation.layout.Arrangement.g(colors.medium())

            `$composer`.x(-1364823026)

            // The grid content is rebuilt only when the section, padding, listener or either
            // callback changes, or on the first pass when the slot is still empty.
            val changedWidth = `$composer`.M(typeData) or `$composer`.b(paddingValue) or
                `$composer`.M(onWidthChanged) or `$composer`.M(onCardClick) or `$composer`.M(listener)
            // changedWidth uses the plain or rather than ||, so all five checks above run on every
            // pass even after one returns true.
            var onWidthChangedLambda = `$composer`.y()
            if (changedWidth || onWidthChangedLambda === androidx.compose.runtime.Composer.a_2.a) {
                onWidthChangedLambda = GridContent(
                    item,
                    padding,
                    onWidthChanged,
                    listener,
                    onCardClick
                )
                `$composer`.p(onWidthChangedLambda)
            }
            @Suppress("UNCHECKED_CAST")
            val onWidthChangedLambdaFinal = onWidthChangedLambda as Function1<Any?, Unit>
            `$composer`.L()

            k0.i_2.b(
                gridCells,
                columnModifier,
                shape,
                paddingModifier,
                false,
                borderWidth,
                borderColor,
                null,
                false,
                onWidthChangedLambdaFinal,
                `$composer`,
                48,
                400
            )

            val onPrimaryClickFinal = onPrimaryClick
            val onSecondaryClickFinal = onSecondaryClick
            val isVisibleFinal = isVisible

            // The footer is called after the grid, so it follows the grid in the same pass. Its
            // callbacks and flag are passed as they are, with no slot caching.
            GridFooter.footer(
                item,
                onPrimaryClickFinal,
                onSecondaryClickFinal,
                isVisibleFinal,
                `$composer`,
                0
            )

            val closeButton = typeData.info
            // A null info skips everything below, so no sheet is composed and the method returns
            // Unit.
            if (closeButton != null) {
                val onCloseButtonClick = A0.r0_2.b(`$composer`)

                `$composer`.x(-675090670)
                val parentTextStyle = X0_2.a_2.c(`$composer`)
                `$composer`.L()
                val localParentTextStyle = parentTextStyle.f
                val mergedStyle = i0.z_2(onCloseButtonClick, localParentTextStyle)

                val onCloseFinal = onClose
                val onClickLambda = onCloseFinal
                val fullyQualifiedName = false
                val textStyle = mergedStyle
                // InfoSheetContent captures the info value and onClose, which is the same callback
                // passed as the sheet's second argument, so both paths close through one function.
                val onClickLabel = composableLambda(`$composer`, 2017203062, InfoSheetContent(closeButton, onCloseFinal))
                Gq.Sheets.sheet(null, onClickLambda, null, fullyQualifiedName, textStyle, onClickLabel, `$composer`, 196608, 13)
            }
        }
        return Unit
    }
}
