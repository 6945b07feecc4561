/*
 * Renders one tappable ingredient line: a colored checkbox that mirrors the ingredient's
 * selection, then the ingredient text, with an inline badge when the item is a curated bonus. The
 * whole Column is the click target with the checkbox role, so a tap anywhere calls
 * onIngredientChecked. The visible text is passed raw to AnnotatedText. Screen readers instead get
 * a plain-text label built from the HTML-stripped text plus the resolved bonus label.
 */
package app.cart.ui3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.em
import androidx.core.text.HtmlCompat
import components.AnnotatedText
import components.ColoredCheckbox
import image.DrawableId
import image.ImageFromId
import model.IngredientItem
import app.label.text.ResourceString
import textformat.parseAndRemapLinks
import app.ui.theme3.ThemeLocals

@Composable
fun RenderIngredient(
    modifier: Modifier = Modifier,
    ingredient: IngredientItem,
    onIngredientChecked: () -> Unit,
) {
    val context = LocalContext.current
    val bonusLabel = ResourceString(R.string.create_recipe_additional_ingredient_bonus_label)
    // This value is used only for the content description. The completeText HTML is parsed in
    // compact mode and reduced to its plain characters before parseAndRemapLinks runs on it. A
    // null completeText yields an empty label.
    val label = HtmlCompat.fromHtml(
        ingredient.ingredientModel.completeText.orEmpty(),
        HtmlCompat.FROM_HTML_MODE_COMPACT,
    ).toString().parseAndRemapLinks()
    // For a curated bonus item, a space and the resolved bonus label are appended, so "2 eggs"
    // becomes "2 eggs " followed by the label. Otherwise the label is unchanged.
    val labelWithBonusLabel = label.plus(if (ingredient.ingredientModel.curatedBonus) " ${bonusLabel.resolve(context.resources)}" else "")
    val style = ThemeLocals.typography.current.bodyLarge()
    val colors = ThemeLocals.colors.current
    val defaultTextStyle = style.copy(color = colors.primaryContent())

    // The checked fill and the checkmark get the same color: accent for curated bonus items and
    // secondaryContent for the rest.
    val (selectionBgColor, selectionBorderColor) = if (ingredient.ingredientModel.curatedBonus) {
        colors.accent() to colors.accent()
    } else {
        colors.secondaryContent() to colors.secondaryContent()
    }

    // The ripple and the remembered interaction source give the whole row press feedback.
    // Remembering the source keeps it stable across recompositions.
    val ripple = ripple()
    Column(
        modifier =
        modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple,
            role = Role.Checkbox,
            onClick = onIngredientChecked,
        ),
    ) {
        Row(
            modifier = Modifier.padding(vertical = ThemeLocals.spacings.current.itemSpacing()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checkbox only displays isSelected.value, and no click callback is passed here.
            // Selection changes only through the Column's onClick.
            ColoredCheckbox(
                checked = ingredient.isSelected.value,
                checkedColor = selectionBgColor,
                checkmarkColor = selectionBorderColor,
            )
            // The semantics override replaces what is read aloud with labelWithBonusLabel. The
            // badge image has no description of its own, so the bonus is announced through this
            // text.
            AnnotatedText(
                ingredient.ingredientModel.completeText.orEmpty(),
                modifier =
                Modifier
                    .padding(start = ThemeLocals.spacings.current.itemSpacing())
                    .semantics { contentDescription = labelWithBonusLabel },
                defaultTextStyle = defaultTextStyle,
                placeholders = if (ingredient.ingredientModel.curatedBonus) {
                    // The placeholder reserves a box 4.3em wide and one line height tall, aligned
                    // above the baseline. The badge is drawn inside it with ContentScale.Inside,
                    // so it shrinks to fit but is never enlarged.
                    mapOf(
                        "ingredient_bonus_label_inline_id" to InlineTextContent(
                            placeholder = Placeholder(
                                width = 4.3.em,
                                height = defaultTextStyle.lineHeight,
                                placeholderVerticalAlign = PlaceholderVerticalAlign.AboveBaseline,
                            ),
                            children = {
                            ImageFromId(
                                modifier = Modifier,
                                imageId = DrawableId(R.drawable.ic_generic_badge),
                                imageDescription = null,
                                contentScale = ContentScale.Inside,
                            )
                        },
                        ),
                    )
                } else {
                    // Non-bonus items supply no inline content, so no badge space is reserved.
                    emptyMap()
                },
            )
        }
    }
}
