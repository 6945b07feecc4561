/*
 * Draws AlvoVanHeaderViewData as a top-aligned column: title, subtitle, coloured discount period,
 * extra descriptions, and then a wrapping row of tiered-discount banners. Each text part appears
 * only when its UiText resolves to non-blank text with the current resources. Each list part
 * appears only when it is non-empty, so an all-empty header leaves just the padded column. The
 * extra descriptions are hosted in an Android view, not in Compose. JvmName fixes the JVM class
 * name of these top-level functions as SeldeNexKt.
 */
@file:JvmName("SeldeNexKt")

package app.bonus.ui

import app.bonus.AlvoVanHeaderViewData
import app.compose.wrappers.PromotionBanner
import app.design.utils.resources
import app.label.text.UiText
import app.ui.theme3.ThemeLocals
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import nl.ah.appie.feature.component.bonusgrouplist.extradescriptions.view.ExtraDescriptionsView
import offer.ui.Offer
import style.ColorStyle

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SeldeNex(header: AlvoVanHeaderViewData) {
    // Compact screens get separate horizontal and vertical padding. Every other size uses
    // regularPadding on all four sides.
    val padding =
        ThemeLocals.spacings.current.run {
            if (ThemeLocals.screenSize.current.isCompact()) {
                PaddingValues(
                    horizontal = compactHorizontalPadding(),
                    vertical = compactVerticalPadding(),
                )
            } else PaddingValues(regularPadding())
        }

    // The column fills the width, and its height wraps its children after the padding is applied.
    Column(
        modifier = Modifier.fillMaxWidth().padding(padding).wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The order of these calls fixes the on-screen order of the header parts.
        header.title.orNullIfBlank()?.let { Title(it) }
        header.subtitle.orNullIfBlank()?.let { Caption(it) }
        // The colour follows the discount type mapped in AlvoVanMapper: Etos for online-only
        // promotions, Bonus for everything else.
        header.discountPeriod.orNullIfBlank()?.let { BonusValue(it, header.discountPeriodColorStyle) }
        // An empty list creates no Android view at all.
        header.extraDescriptions.takeIf { it.isNotEmpty() }?.let { ExtraDescriptions(it) }
        // Banners wrap to a new line when the width runs out. rowSpacing separates both items and
        // lines, and sectionSpacing sits above the whole group.
        header.tieredDiscountShields.takeIf { it.isNotEmpty() }?.let { tieredDiscountShieldsViewData ->
            FlowRow(
                modifier = Modifier.padding(top = ThemeLocals.spacings.current.sectionSpacing()),
                horizontalArrangement =
                    Arrangement.spacedBy(
                        ThemeLocals.spacings.current.rowSpacing()
                    ),
                verticalArrangement =
                    Arrangement.spacedBy(
                        ThemeLocals.spacings.current.rowSpacing()
                    ),
            ) {
                // Each shield becomes one PromotionBanner, in the order AlvoVanMapper returned
                // them.
                tieredDiscountShieldsViewData.forEach { shieldViewData ->
                    PromotionBanner(viewData = shieldViewData)
                }
            }
        }
    }
}

/**
 * The title uses the labelSmall style with the text's default colour.
 */
@Composable
fun Title(text: UiText) {
    Text(text = text.resolve(resources()), style = ThemeLocals.typography.current.labelSmall())
}

@Composable
internal fun Caption(text: UiText) {
    // The caption uses the theme's caption colour with headlineLarge.
    Text(
        text = text.resolve(resources()),
        color = ThemeLocals.colors.current.captionColor(),
        style = ThemeLocals.typography.current.headlineLarge(),
    )
}

@Composable
private fun BonusValue(text: UiText, eventType: ColorStyle) {
    // Only ColorStyle.Etos selects etosColor. Every other style uses bonusColor.
    Text(
        text = text.resolve(resources()),
        color = when (eventType) {
            ColorStyle.Etos -> ThemeLocals.colors.current.etosColor()
            else -> ThemeLocals.colors.current.bonusColor()
        },
        style = ThemeLocals.typography.current.headlineLarge(),
    )
}

@Composable
fun ExtraDescriptions(list: List<Offer>) {
    // The view is created once; the update block applies the current list on every
    // recomposition so the view's descriptions follow the latest data.
    AndroidView(factory = { context -> ExtraDescriptionsView(context) }, update = { it.setExtraDescriptions(list) })
}

/**
 * Blankness is judged on the resolved string, so a resource that resolves to "" is hidden too;
 * whitespace-only text is hidden as well.
 */
@Composable
private fun UiText.orNullIfBlank(): UiText? =
    if (resolve(resources()).isNotBlank()) this else null
