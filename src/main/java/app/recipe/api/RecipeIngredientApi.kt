/*
 * Retrofit interface for recipe ingredient data: ingredient products for a serving count,
 * shoppable ingredient mappings, and recipe details. Every call is keyed by the recipe id in the
 * path.
 */
package app.recipe.api

import nl.ah.appie.dto.recipe.IngredientMapping
import nl.ah.appie.dto.recipe.IngredientProduct
import nl.ah.appie.dto.recipe.RecipeDetails
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

internal interface RecipeIngredientApi {

    @GET("recipes/v1/recipe/{id}/ingredients")
    suspend fun getIngredients(
        @Path("id") id: Long,
        @Query("servings") servings: Int
    ): List<IngredientProduct>

    /**
     * Retrofit leaves a null servings or productIdOverride out of the query. The header map adds
     * caller-supplied headers to this request only.
     */
    @GET("recipes/v2/recipe/{id}/shoppable-ingredients")
    suspend fun getShoppableIngredients(
        @Path("id") id: Long,
        @Query("servings") servings: Int?,
        @Query("productIdOverride") boostedProductId: Long?,
        @HeaderMap properties: Map<String, String>
    ): List<IngredientMapping>

    @GET("recipes/v1/recipe/{id}")
    suspend fun getRecipeDetails(
        @Path("id") id: Long
    ): RecipeDetails
}
