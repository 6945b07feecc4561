/*
 * Kind 0 turns a recipe lane recommendation into one WeekMenu built from five separate passes over
 * the lane: preferences that have an image, recommended recipes, at most two weeks, selected
 * nutrition tags and the first bonus recipe. Kind 1 reduces a consents query to the consent types
 * the app knows. The errors argument is never read in either branch, and each branch casts data to
 * its own query type, so a mismatched kind throws ClassCastException.
 */
package app.mapping

import com.eldevex.albertheijn.R

import app.dates.LocaleSettings
import app.graphql3.GetConsentsToShowQuery
import app.graphql3.RecipeLaneRecommendationQuery
import app.image.ImageModel
import app.label.text.ResourceString
import app.mappers.currentWeekDays
import app.mappers.formatDateRange
import app.mappers.parseDate
import app.menu.state.RecipePreferenceItem
import app.model.NutritionTag
import app.model.RecipeAuthorModel
import app.model.RecipeModel
import app.model.RecipeTag
import app.model.Week
import app.model.WeekMenu
import consent3.ConsentType
import consent3.ConsentsToShow
import java.time.format.DateTimeFormatter

// kind selects the mapping: 0 = week menu, 1 = consents to show, anything else ignores its arguments.
class HomePageMapper(val kind: Int) : Function2<Any, Any, Any?> {
  override fun invoke(data: Any, errors: Any): Any? {
    when (kind) {
      0 -> {
        val recipeRecommendationLane = (data as RecipeLaneRecommendationQuery.Data).recipeRecommendationLane;

        val recipePreferenceItems = mutableListOf<RecipePreferenceItem>()
        recipeRecommendationLane.preferences.forEach { recipePreference ->
          val image = recipePreference.image
          // A url that is null or not a String yields no image, and the preference is then dropped
          // entirely by the let below; missing width or height become 0.
          val url = image.url as? String

          val preferenceImage = if (url == null) {
            null
          } else {
            ImageModel(
              url = url,
              width = image.width ?: 0,
              height = image.height ?: 0,
            )
          }
          val menuRecipePreference = preferenceImage?.let {
            RecipePreferenceItem(
              recipePreference.value,
              recipePreference.label,
              preferenceImage,
              recipePreference.url
            )
          }
          menuRecipePreference?.let { recipePreferenceItems.add(it) }
        }

        val recipeRecommendations = recipeRecommendationLane.recipeRecommendations.map {
          // Images without a url are skipped rather than failing the recipe, so a recipe can end
          // up with an empty image list.
          val images = it.recipe.images.mapNotNull { image ->
              image.url?.let { ImageModel(it, image.width ?: 0, image.height ?: 0) }
          }
          // Author is always the empty author, because the lane carries no author data.
          RecipeModel(
            id = it.recipe.id.toLong(),
            title = it.recipe.title,
            cookTimeInMinutes = it.recipe.time.cook,
            images = images,
            author = RecipeAuthorModel.RecipeAuthorFactory.getEmpty,
            tags = it.recipe.tags.map { tag -> RecipeTag(tag.key, tag.value) },
            nutritionTags = it.recipe.flags.map { flag -> flag.name },
          )
        }

        // These weeks are the fallback when the lane lists none, and weeks[1] is read below, so
        // this list must hold at least two entries on that path.
        val weeks = currentWeekDays()

        val availableWeeks =
          recipeRecommendationLane.availableWeeks.map {
            val startDate = parseDate(it.startDate)
            val endDate = parseDate(it.endDate)
            // The !! throws NullPointerException if parseDate returned null for either date, which
            // fails the whole mapping.
            val description = formatDateRange(startDate!!, endDate!!)

            Week(startDate, endDate, description)
          }

        val newWeeks =
          if (availableWeeks.isNotEmpty()) {
            // With exactly one week, a following week is synthesized. If that week ends on day D,
            // the new week starts on D+1, has no end date, and its label shows D+7 formatted as
            // day plus full month name in the current locale.
            if (availableWeeks.count() == 1) {
              val lastWeekEndDate = availableWeeks.first().endDate
              val newWeek = if (lastWeekEndDate != null) {
                val newWeekEndDate = lastWeekEndDate.plusDays(7)
                val newWeekStartDate = lastWeekEndDate.plusDays(1)
                val description =
                  ResourceString(R.string.calendar_next_week, listOf(newWeekEndDate.toLocalDate().format(DateTimeFormatter.ofPattern("d MMMM", LocaleSettings.currentLocale()))))
                Week(newWeekStartDate, null, description)
              } else {
                weeks[1]
              }
              availableWeeks + newWeek
            } else {
              // Two or more weeks are kept as they are and then cut to two below.
              availableWeeks
            }
          } else {
            weeks
          }

        // Caps the menu at two weeks; a single week from the fallback path stays single.
        val firstTwoWeeks = newWeeks.take(2)

        val nutritionTags = recipeRecommendationLane.selectedNutritionAndAllergyPreferences.map {
          NutritionTag(label = it.label, rawValue = it.value)
        }

        // Only the first bonus recipe is used, flagged with isBonusRecipe; with no bonus recipes
        // the field is null.
        val bonusRecipe = recipeRecommendationLane.bonusRecipes.firstOrNull()?.let {
          val recipeImages = it.recipe.images.mapNotNull { image ->
            image.url?.let { ImageModel(it, image.width ?: 0, image.height ?: 0) }
          }

          RecipeModel(
            id = it.recipe.id.toLong(),
            title = it.recipe.title,
            cookTimeInMinutes = it.recipe.time.cook,
            images = recipeImages,
            author = RecipeAuthorModel.RecipeAuthorFactory.getEmpty,
            tags = it.recipe.tags.map { tag -> RecipeTag(tag.key, tag.value) },
            nutritionTags = it.recipe.flags.map { flag -> flag.name },
            isBonusRecipe = true,
          )
        }

        return WeekMenu(
          preferences = recipePreferenceItems,
          menu = recipeRecommendations,
          weeks = firstTwoWeeks,
          preferredServingSize = recipeRecommendationLane.servingSize,
          nutritionTags = nutritionTags,
          bonusRecipe = bonusRecipe
        )
      }
      // The consent type order follows the server list, and a code that matches no ConsentType
      // yields nothing rather than failing.
      1 -> {
        // A null member maps to an empty ConsentsToShow.
        val types = (data as GetConsentsToShowQuery.Data).member?.consentsToShow
        // Unknown consent types are skipped.
        val consentTypes = types?.mapNotNull { type ->
          ConsentType.values().firstOrNull { it.code == type }
        } ?: emptyList()
        return ConsentsToShow(consentTypes)
      }
      else -> return Unit
    }
  }
}
