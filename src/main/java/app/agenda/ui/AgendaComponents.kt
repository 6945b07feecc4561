/*
 * Draws agenda step entries from checkout step view data. Render is the entry point: it checks
 * each step's runtime type and sends MovStepViewData to Header and OrderStepViewData to Item, so a
 * caller passes one StepViewData and one click callback. Every text is a resolvable value turned
 * into a string with resources() and drawn in the theme's headlineLarge style. Spacing, colours
 * and icons are read from ThemeLocals during composition.
 */
package app.agenda.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.checkout.viewdata.MovStepViewData
import app.checkout.viewdata.OrderStepViewData
import app.checkout.viewdata.StepViewData
import app.design.utils.resources
import app.ui.components.HtmlText
import app.ui.theme3.ThemeLocals

internal object AgendaComponents {
    @Composable
    fun Header(
        viewData: MovStepViewData
    ) {
        HtmlText(
            text = viewData.description.resolve(resources()),
            style = ThemeLocals.typography.current.headlineLarge
        )
    }

    @Composable
    fun Item(
        viewData: OrderStepViewData,
        onClick: () -> Unit
    ) {
        // Read once so the gap between icon and text and the height of the action row come from
        // the same theme spacing set.
        val viewSpacings = ThemeLocals.spacings.current

        Row(
            horizontalArrangement = Arrangement.spacedBy(viewSpacings.medium),
            verticalAlignment = Alignment.Top
        ) {
            // The leading icon has no content description, so screen readers announce only the
            // text beside it.
            Icon(
                painter = painterResource(id = viewData.icon()),
                contentDescription = null
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HtmlText(
                    text = viewData.description.resolve(resources()),
                    style = ThemeLocals.typography.current.headlineLarge
                )

                // The tappable action row exists only when a label is set. With a null label the
                // item has no clickable part and onClick is never attached.
                viewData.extraActionLabel?.let {
                    Row(
                        modifier = Modifier
                            .height(viewSpacings.extraLarge)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(
                                    color = ThemeLocals.colors.current.ripple()
                                ),
                                onClick = onClick
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = it.resolve(resources()),
                            color = ThemeLocals.colors.current.accent(),
                            style = ThemeLocals.typography.current.headlineLarge
                        )

                        // The trailing icon takes the same accent tint as the label text, so the
                        // two show one colour.
                        Icon(
                            painter = painterResource(
                                id = ThemeLocals.icons.current.iconSet().resId
                            ),
                            contentDescription = null,
                            tint = ThemeLocals.colors.current.accent()
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun Render(
        viewData: StepViewData,
        onExtraActionClick: () -> Unit
    ) {
        // Chooses the composable by the step's runtime type. onExtraActionClick reaches only Item,
        // since Header takes no callback.
        when (viewData) {
            is MovStepViewData -> {
                Header(viewData = viewData)
            }
            is OrderStepViewData -> Item(
                viewData = viewData,
                onClick = onExtraActionClick
            )
        }
    }
}
