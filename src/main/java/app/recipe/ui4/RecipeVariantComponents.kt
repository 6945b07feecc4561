/*
 * Renders a sheet that lists recipe variants: a header with a close icon and a centered title,
 * then one card per variant. VariantSheet builds the list and compares each variant's id with
 * selectedVariantId. It gives each VariantCard a VariantClickHandler, so a tap on the selected
 * card calls onClose and a tap on any other card passes that variant to onClick. VariantCard only
 * reports taps with its own item and draws an extra icon when selected. SheetHeader reads colors,
 * spacing and type from ThemeLocals, while the cards use the theme aliases imported above.
 */
package app.recipe.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals
import app.image.ui.AsyncImage
import app.basket.ui.VegaWellingtonPreviewProvider
import registry.LocalRegistry as Registry
import theme.colors as brandColors
import theme.spacings as spacingTokens
import theme.typography as typographyTokens
import app.recipe.viewdata.RecipeVariantViewData
import app.recipe.viewdata.RecipeVariantsViewData

// Runs once when this file's class is initialized.
private val registrations = run {
    // Registration is a side effect of initializing this value, so it happens once per process
    // rather than on every composition.
    Registry.register(VegaWellingtonPreviewProvider(1))
}

@Composable
fun VariantSheet(
    viewData: RecipeVariantsViewData,
    selectedVariantId: Int,
    onClose: () -> Unit,
    onClick: (RecipeVariantViewData) -> Unit,
) {
    Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
        SheetHeader(onClose)
        // The list-building lambda is cached and rebuilt only when viewData, selectedVariantId or
        // either callback changes. LazyColumn therefore gets the same content instance across
        // recompositions that change none of them.
        val listContent = remember<LazyListScope.() -> Unit>(viewData, selectedVariantId, onClose, onClick) {
            {
                // Each variant becomes one lazy item, so an empty variants list leaves only the
                // header visible.
                items(viewData.variants) { item ->
                    val selected = item.id == selectedVariantId
                    // The handler is remembered per item and recreated when that item's selection
                    // flips. For example, when selectedVariantId moves from 3 to 5, only the cards
                    // with ids 3 and 5 get new handlers.
                    val clickHandler = remember(selected, onClose, onClick) {
                        VariantClickHandler(selected, onClose, onClick)
                    }
                    VariantCard(item, clickHandler, selected)
                }
            }
        }
        LazyColumn(content = listContent)
    }
}

@Composable
fun VariantCard(item: RecipeVariantViewData, onClick: (RecipeVariantViewData) -> Unit, selected: Boolean) {
    // Binds this card's item into a no-argument lambda for clickable, keyed on item and onClick so
    // the modifier keeps the same lambda until either changes.
    val clickAction = remember(item, onClick) { { onClick(item) } }
    // The whole card, at least 80dp tall and full width, is the tap target, not just the text or
    // image.
    Box(
        modifier = Modifier
            .background(brandColors.surface, RectangleShape)
            .defaultMinSize(minHeight = 80.dp)
            .fillMaxWidth()
            .clickable(onClick = clickAction),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = spacingTokens.medium()),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Row(modifier = Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(
                    item.images,
                    modifier = Modifier.size(56.dp).clip(RoundedCornerShape(spacingTokens.small())),
                    placeholderResId = 2131232482,
                )
                // weight(1f) gives the text column all space left after the 56dp image and, when
                // present, the selection icon, which keeps that icon at the row's end.
                Column(
                    modifier = Modifier.padding(start = spacingTokens.medium()).weight(1f),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(text = item.title, color = brandColors.onSurface, style = typographyTokens.bodyLarge())
                    // The cook time is inserted into a string resource as its format argument.
                    Text(
                        text = stringResource(2131954824, item.cookTimeInMinutes),
                        modifier = Modifier.padding(top = spacingTokens.extraSmall()),
                        color = brandColors.onSurfaceVariant,
                        style = typographyTokens.bodySmall(),
                    )
                }
                // The icon appears only on the selected card and has no content description.
                if (selected) {
                    Icon(painter = painterResource(2131231825), contentDescription = null, tint = brandColors.onSurface)
                }
            }
            // Acts as a 1dp divider under the row; padding comes before background, so the small
            // top gap stays uncolored.
            Spacer(
                Modifier
                    .padding(top = spacingTokens.small())
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(brandColors.divider, RectangleShape),
            )
        }
    }
}

@Composable
fun SheetHeader(onClose: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Only the top corners are rounded, and the row is at least 63dp tall.
        Row(
            modifier = Modifier
                .background(
                    ThemeLocals.colors.current.surface,
                    RoundedCornerShape(
                        topStart = ThemeLocals.spacing.current.cornerRadius,
                        topEnd = ThemeLocals.spacing.current.cornerRadius,
                    ),
                )
                .fillMaxWidth()
                .defaultMinSize(minHeight = 63.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.width(ThemeLocals.spacing.current.medium))
            // The close icon has its own interaction source, remembered once, and an unbounded
            // ripple, so touch feedback is not clipped to the 24dp icon bounds.
            Icon(
                painter = painterResource(2131231872),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = onClose,
                    ),
                tint = ThemeLocals.colors.current.onSurface,
            )
            Text(
                text = stringResource(2131954823),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = ThemeLocals.typography.current.titleSmall(),
            )
            // Reserves space on the right, opposite the leading spacer and icon, so the weighted,
            // center-aligned title sits nearer the row's middle.
            Spacer(Modifier.width(44.dp))
        }
        // Full-width 1dp divider separating the header from the variant list below.
        Box(
            Modifier
                .background(ThemeLocals.colors.current.divider, RectangleShape)
                .height(1.dp)
                .fillMaxWidth(),
        )
    }
}
