/*
 * Holds the display state of one recipe and turns it into lane-item specs for a card. The factory
 * functions fill most fields from a RecipeModel and the caller's settings. toRecipeCard then reads
 * those flags to choose the title, subtitle and tag labels, and passes images and favourite state
 * through unchanged.
 */
package app.recipe2

import com.eldevex.albertheijn.R

import app.label.text.RawString
import app.label.text.ResourceString
import app.model.RecipeAuthorModel
import image.source.ImageSource
import lane.item.LaneItemViewDataSpecs
import lane.item.LaneLabel
import java.time.ZonedDateTime

/**
 * Flags with defaults stay off unless set, so omitting them hides the recipe source and the budget
 * and bonus labels.
 */
data class RecipeModelViewData(
    val id: Long,
    val title: String,
    val cookingTimeInMinutes: Int,
    val images: ImageSource.Urls,
    val isFavorite: Boolean,
    val author: RecipeAuthorModel,
    val shouldShowRecipeSource: Boolean = false,
    val shouldShowFavoriteIcon: Boolean,
    val productId: String = "",
    val lastShoppedAt: ZonedDateTime?,
    val nutritionTags: List<String>,
    val tags: List<RecipeTagViewData> = emptyList(),
    val isBudgetRecipe: Boolean = false,
    val showBudgetRecipeLabel: Boolean = false,
    val isBonusRecipe: Boolean = false,
    val showBonusRecipe: Boolean = false,
    val iconButtonType: IconButtonType = IconButtonType.HEART,
) {
    fun toRecipeCard(): LaneItemViewDataSpecs {
        // An empty title gives LaneLabel.Empty rather than a filled label with no text.
        val label = if (title.isNotEmpty()) {
            LaneLabel.Filled(RawString(title))
        } else {
            LaneLabel.Empty
        }

        // The subtitle shows either the recipe's source or its cooking time. With no author host
        // name, the fallback string is used instead, and for a 25-minute recipe the cooking-time
        // string gets 25 as its argument.
        val extraLabel = if (shouldShowRecipeSource) {
            LaneLabel.Filled(author.hostName?.let { RawString(it) } ?: ResourceString(R.string.fallback, null))
        } else {
            LaneLabel.Filled(ResourceString(R.string.laneitem_recipe_cooking_time, arrayListOf(cookingTimeInMinutes)))
        }

        // Budget is added before bonus, so a recipe with both shows them in that order. Each label
        // needs both its own flag and its show flag.
        val laneLabels = buildList {
            if (isBudgetRecipe && showBudgetRecipeLabel) {
                add(
                    LaneLabel.Label(
                        labelText = ResourceString(R.string.laneitem_recipe_budget_label, null),
                        contentDescription = ResourceString(R.string.laneitem_icon_desc, null),
                        iconRes = R.drawable.ic_budget_emoji
                    )
                )
            }
            if (isBonusRecipe && showBonusRecipe) {
                add(
                    LaneLabel.Label(
                        labelText = ResourceString(R.string.laneitem_recipe_bonus_label, null),
                        contentDescription = ResourceString(R.string.laneitem_icon_desc, null),
                        iconRes = R.drawable.ic_bonus
                    )
                )
            }
        }

        return LaneItemViewDataSpecs(
            title = label,
            subtitle = extraLabel,
            tagLabels = laneLabels,
            images = images,
            isFavorite = isFavorite,
            shouldShowFavoriteIcon = shouldShowFavoriteIcon
        )
    }
}
