/*
 * Converts a RecipeDetailModel into the RecipeDetailViewData shown on the recipe screen, and that
 * view data into an Action2 for analytics. toRecipeViewState fills defaults for missing model
 * fields, picks a source logo, works out the serving state and drops rating and time blocks whose
 * values are all zero. Its flag parameters gate cook mode, nutri-score, rating display and cooking
 * labels. toSelectableIngredients pairs each ingredient with the result of a caller-supplied
 * selection function, and toRecipeViewState passes it SelectionPairFunction.
 */
package app.cooking.base

import com.eldevex.albertheijn.R
import app.analytics.event.Action2
import app.analytics.event.VideoInfo
import app.cooking.activity.IngredientListMapper
import app.label.text.RawString
import app.label.text.ResourceString
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.model.RecipeDetailModel
import app.model.RecipeIngredientModel
import app.model.basket.NutriScoreLabelViewData
import app.recipe.viewdata.CookMode
import app.recipe.viewdata.CourseViewData
import app.recipe.viewdata.CoursesViewData
import app.recipe.viewdata.IngredientListViewData
import app.recipe.viewdata.IngredientViewData
import app.recipe.viewdata.KitchenAppliancesViewData
import app.recipe.viewdata.NutritionCollectionViewData
import app.recipe.viewdata.NutritionItemViewData
import app.recipe.viewdata.PreparationStepsViewData
import app.recipe.viewdata.PreparationTimeViewData
import app.recipe.viewdata.RatingMetadataViewData
import app.recipe.viewdata.RatingViewData2
import app.recipe.viewdata.RecipeDetailViewData
import app.recipe.viewdata.RecipeSourceViewData
import app.recipe.viewdata.RecipeVariantViewData
import app.recipe.viewdata.RecipeVariantsViewData
import app.recipe.viewdata.ServingSizeViewData
import app.recipe.viewdata.ServingState
import app.recipe.viewdata.SourceViewData
import app.recipe.viewdata.StepItemViewData
import app.recipe.viewdata.TagCollectionViewData
import app.recipe.viewdata.TagItemViewData
import app.recipe.viewdata.VideoClipViewData
import image.source.ImageSource
import image.source.toUrl
import image.source.toUrls
import java.text.MessageFormat

/**
 * Arguments are positional, so their order must match Action2's constructor. Course is the first
 * course or null. Tags are joined by title, so tags "pasta" and "vegan" give "pasta|vegan". Energy
 * is the quantity of the nutrition item titled "energie", read with toIntOrNull, so a missing item
 * or a non-numeric quantity gives null.
 */
fun RecipeDetailViewData.toTrackingData(servings: Int?): Action2 = Action2(
    recipeId.toLong(),
    Action2.TrackingMode.REGULAR,
    title,
    null,
    null,
    null,
    null,
    time?.cookTime,
    courses.items.firstOrNull()?.course,
    tags.items.joinToString("|", transform = TagLabelMapper()),
    nutrition.items.firstOrNull { it.title == "energie" }
        ?.quantity?.toIntOrNull(),
    ratingMetadata?.averageRate,
    servings,
    when (source.recipeAuthor.type) {
        // FFN and OBLAVIK each map to their own origin, SPONSORED and ORPHANED count as sponsored,
        // and the own and member types count as user; any other author type leaves the origin
        // null.
        RecipeAuthorType.FFN -> Action2.RecipeOrigin.FOOD_FIRST
        RecipeAuthorType.OBLAVIK -> Action2.RecipeOrigin.OBLAVIK
        RecipeAuthorType.SPONSORED, RecipeAuthorType.ORPHANED -> Action2.RecipeOrigin.SPONSORED
        RecipeAuthorType.OWN_RECIPE, RecipeAuthorType.MEMBER_CREATED, RecipeAuthorType.MEMBER_SCRAPED -> Action2.RecipeOrigin.USER
        else -> null
    }
)

/**
 * Target width and height for picking the supplier logo below.
 */
private const val ImageSize = 256

/**
 * A null list gives an empty ingredient list. Position is the zero-based index, and the pair
 * returned by isSelected is stored unchanged on each IngredientViewData.
 */
fun List<RecipeIngredientModel>?.toSelectableIngredients(
    isSelected: (Int, RecipeIngredientModel) -> Pair<Int, Boolean>,
): IngredientListViewData = IngredientListViewData(
    this?.mapIndexed { position, ingredient ->
        IngredientViewData(ingredient, isSelected(position, ingredient))
    } ?: emptyList(),
)

/**
 * Every nullable model field falls back to a default, so a sparse model still gives complete view
 * data.
 */
fun RecipeDetailModel.toRecipeViewState(
    cookModeFlag: Boolean,
    cookingLabelFlag: Boolean,
    nutriScoreFlag: Boolean,
    functionalityFlag: Boolean,
): RecipeDetailViewData {
    // A null author first becomes the default author, and any default author is then swapped for
    // the empty one, so the source never carries the default.
    val recipeAuthor = (this.author ?: RecipeAuthorModel.RecipeAuthorFactory.getDefault)
        .takeIf { it != RecipeAuthorModel.RecipeAuthorFactory.getDefault }
        ?: RecipeAuthorModel.RecipeAuthorFactory.getEmpty

    val recipeTags = this.tags
    // A supplier takes precedence. Its logo is the image with the smallest squared distance to
    // 256x256: a 200x200 image scores 56²+56²=6272 and a 300x300 one 44²+44²=3872, so the 300x300
    // wins. A supplier without images gets a null image.
    val sourceLogo = supplier?.let { supplier ->
        RecipeSourceViewData(
            title = RawString(supplier.name),
            // Logo whose size is closest to ImageSize x ImageSize
            image = supplier.images
                .minByOrNull {
                    (ImageSize - it.width) * (ImageSize - it.width) +
                        (ImageSize - it.height) * (ImageSize - it.height)
                }
                ?.toUrl(usePlaceholderImage = true)
        )
    } ?: if (this.author?.type in listOf(RecipeAuthorType.MEMBER_CREATED, RecipeAuthorType.OWN_RECIPE)) {
        // Reached only without a supplier: own and member-created recipes show a text label and no
        // logo.
        RecipeSourceViewData(
            title = ResourceString(R.string.recipe_detail_own, null),
            image = null
        )
    } else if (isChristmasPeriodFlagEnabled && recipeTags?.contains("kerst") == true) {
        // Needs both the Christmas flag and a "kerst" tag; a null tag list counts as having no
        // such tag.
        RecipeSourceViewData(
            title = null,
            image = ImageSource.Resource(R.drawable.logo_christmas_dark)
        )
    } else {
        RecipeSourceViewData(
            title = null,
            image = ImageSource.Resource(R.drawable.logo_dark)
        )
    }

    // Member-created recipes get manual input with the stored servings, or 0, and a placeholder
    // range 0..0, step 0 and empty type.
    val servingState = if (author?.type == RecipeAuthorType.MEMBER_CREATED) {
        ServingState.ManualInput(
            ServingSizeViewData(
                currentServings = servingsNumber ?: 0,
                range = 0..0,
                step = 0,
                type = ""
            )
        )
    } else {
        // All five serving fields must be present; servings 4, min 1, max 8, step 1 give Initial
        // with range 1..8, while any null gives Unavailable.
        val viewData = if (
            servingsNumber != null
            && minServingsNumber != null
            && maxServingsNumber != null
            && scaleServingsNumber != null
            && servingType != null
        ) {
            ServingSizeViewData(
                currentServings = servingsNumber,
                range = minServingsNumber..maxServingsNumber,
                step = scaleServingsNumber,
                type = servingType
            )
        } else null
        if (viewData != null) {
            ServingState.Initial(viewData)
        } else {
            ServingState.Unavailable
        }
    }

    // A missing id becomes -1, and a missing title and description become empty. The rating is
    // always created with 0, and the video URL takes the "MP4_HD" entry before "MP4_MAIN".
    return RecipeDetailViewData(
        recipeId = id ?: -1,
        isShoppableRecipe = isShoppableRecipe,
        title = title ?: "",
        description = description ?: "",
        image = (recipeImage ?: emptyList()).toUrls(),
        courses = CoursesViewData(
            courses?.map { CourseViewData(it) } ?: emptyList()
        ),
        ratingMetadata = rating?.let {
            // The rating block is dropped when all three values are zero after defaulting: a null
            // average, null rounded value and 0 rates give null, while any single non-zero value
            // keeps it.
            RatingMetadataViewData(
                averageRate = it.averageRate?.toFloat() ?: 0f,
                averageRateRounded = it.averageRateRounded ?: 0,
                numberOfRates = it.numberOfRates
            ).takeIf { data ->
                !(data.averageRate == 0f && data.averageRateRounded == 0 && data.numberOfRates == 0L)
            }
        },
        time = recipeTime?.let {
            // The time block is kept when any of the four times is non-zero; null cook, oven and
            // wait times count as zero.
            PreparationTimeViewData(
                cookTime = it.cookTime,
                ovenTime = it.ovenTime,
                totalTime = it.totalTime,
                waitTime = it.waitTime
            ).takeIf { data ->
                (data.cookTime ?: 0) != 0 || (data.ovenTime ?: 0) != 0 ||
                    data.totalTime != 0 || (data.waitTime ?: 0) != 0
            }
        },
        hasVariants = hasVariants,
        variants = RecipeVariantsViewData(
            variants = variants.map {
                // Each variant is copied field by field, with its images turned into URLs.
                RecipeVariantViewData(
                    id = it.id,
                    title = it.title,
                    images = it.images.toUrls(),
                    cookTimeInMinutes = it.cookTimeInMinutes
                )
            }
        ),
        preparationSteps = PreparationStepsViewData(
            steps = preparationSummary?.mapIndexed { index, it ->
                StepItemViewData(index + 1, it)
            } ?: emptyList()
        ),
        ingredientList = ingredients.toSelectableIngredients(SelectionPairFunction()),
        nutrition = NutritionCollectionViewData(
            items = nutritionalValues?.map {
                // The integer style of MessageFormat rounds the value and formats it in the
                // default locale, so 250.4 with unit "kcal" gives "250 kcal".
                NutritionItemViewData(
                    it.name ?: "",
                    MessageFormat.format("{0,number,integer} {1}", it.value, it.unit),
                    it.value
                )
            } ?: emptyList()
        ),
        nutriScoreLabel = nutriscoreType?.let { NutriScoreLabelViewData(it) }
            .takeIf { nutriScoreFlag },
        isBudgetRecipe = recipeTags?.contains("budget") == true,
        cookModeViewData = if (
            cookModeFlag && author?.type in listOf(
                RecipeAuthorType.OBLAVIK,
                RecipeAuthorType.ORPHANED,
                RecipeAuthorType.SPONSORED
            )
        ) {
            // Step-by-step cooking needs the flag and the raw author's type to be OBLAVIK,
            // ORPHANED or SPONSORED.
            CookMode.StepByStepCooking
        } else {
            // Every other case, including a missing author, gets an enabled cook mode switch.
            CookMode.CookModeSwitch(isEnabled = true)
        },
        servingState = servingState,
        source = SourceViewData(
            recipeAuthor = recipeAuthor,
            viewData = sourceLogo
        ),
        // Disabled for the author types listed on RecipeDetailViewData
        showRating = RecipeDetailViewData.ownedSourceTypes.none { it == recipeAuthor.type } &&
            functionalityFlag,
        appliances = KitchenAppliancesViewData(kitchenAppliances ?: emptyList()),
        rating = RatingViewData2(rating = 0),
        tags = TagCollectionViewData(items = recipeTags?.map { TagItemViewData(it) } ?: emptyList()),
        tips = IngredientListMapper.mapIngredients(tips),
        isFavorite = favourite,
        videoClip = VideoClipViewData(
            title = videoClip?.title,
            id = videoClip?.id,
            durationInMilliSeconds = videoClip?.durationMmSs,
            url = videoClip?.videoUrlsByMediaType?.let { it["MP4_HD"] ?: it["MP4_MAIN"] },
            provider = VideoInfo.VideoProvider.SelnoRix.code
        ),
        isCookingLabelForRecipesEnabled = cookingLabelFlag
    )
}
