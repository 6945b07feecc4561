/*
 * Turns GraphQL response data into app models, with the constructor's kind choosing which
 * operation's data is expected. Kind 0 casts to the step-by-step recipe query data and builds a
 * RecipeStepByStepModel. Any other kind casts to the subscription summary data and returns its
 * hasHadSubscription flag. The errors list fits the (data, errors) mapper shape but is not read in
 * either branch, and data of the wrong type for the chosen kind fails its cast with
 * ClassCastException.
 */
package app.mapping

import com.apollographql.apollo3.api.Error
import app.graphql3.RecipeStepByStepQuery
import app.graphql3.SubscriptionSummaryQuery
import app.mappers.RecipeStepImageMapper
import app.mappers.RecipeStepRecipeImageMapper
import app.model.RecipePreparationStepModel
import app.model.RecipeStepByStepModel
import app.model.RecipeTipModel
import app.model.RecipeVideoImages
import app.model.RecipeVideoModel
import app.model.RecipeVideoStreams
import dialog.doublebutton.mapSafely
import nl.ah.appie.util.model.MappingException

/**
 * The return type is Any, so callers must cast the result to the model that matches the kind they
 * passed.
 */
internal class ListDetailMapper(private val kind: Int) : (
    Any,
    List<Error>
) -> Any {
    override fun invoke(
        data: Any,
        errors: List<Error>
    ): Any {
        return when (kind) {
            0 -> {
                data as RecipeStepByStepQuery.Data

                // A null preparation section aborts the whole mapping with MappingException
                // instead of producing an empty model; a null recipe title, by contrast, just
                // becomes an empty string.
                val preparationSection = data.recipePreparationSection ?: throw MappingException("Preparation steps not available")

                // Each preparation step maps one to one. Within a step, ingredients with null text
                // are dropped, so texts ["salt", null] yield ["salt"], and null appliance or video
                // lists become empty lists.
                RecipeStepByStepModel(
                    title = preparationSection.recipeTitle ?: "",
                    cookingTime = preparationSection.cookingTime,
                    servingSize = preparationSection.servingSize,
                    images = preparationSection.recipeImages.mapSafely(RecipeStepRecipeImageMapper),
                    preparationSteps = preparationSection.preparationSteps.map { step ->
                        RecipePreparationStepModel(
                            description = step.text ?: "",
                            images = step.images.mapSafely(RecipeStepImageMapper),
                            ingredients = step.ingredients.mapNotNull { it.text },
                            kitchenAppliances = step.kitchenAppliances?.map { it.name } ?: emptyList(),
                            kitchenTimer = step.kitchenTimer,
                            tips = step.tips.map { tip ->
                                RecipeTipModel(
                                    type = tip.type,
                                    value = tip.value
                                )
                            },
                            videos = step.videos?.map { video ->
                                RecipeVideoModel(
                                    id = video.id,
                                    category = video.category,
                                    description = video.description,
                                    descriptionHtml = video.descriptionHtml,
                                    duration = video.duration,
                                    images = with(video.images) {
                                        RecipeVideoImages(
                                            sd = sd,
                                            thumbnail = thumbnail
                                        )
                                    },
                                    publication = video.publication,
                                    slug = video.slug,
                                    streams = with(video.streams) {
                                        // Missing HD or SD stream values become empty strings
                                        // through orEmpty, so the model never holds null streams.
                                        RecipeVideoStreams(
                                            hd = hd.orEmpty(),
                                            sd = sd.orEmpty()
                                        )
                                    },
                                    title = video.title,
                                    views = video.views
                                )
                            } ?: emptyList()
                        )
                    }
                )
            }
            else -> {
                // Whether the member has had this subscription.
                data as SubscriptionSummaryQuery.Data
                data.subscriptionSummary.hasHadSubscription
            }
        }
    }
}
