/*
 * Retrofit interface that attaches media to a member recipe, either by uploading an image as a
 * multipart part or by registering an existing URL.
 */
package app.recipe.api

import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface RecipeMediaApi {

    @Multipart
    @POST("member-recipes/{recipeId}/media/upload")
    suspend fun uploadMedia(
        @Path("recipeId") recipeId: Int,
        @Part image: MultipartBody.Part
    )

    /**
     * Sends the URL as a query parameter; like the upload, it returns no value.
     */
    @POST("member-recipes/{recipeId}/media/url")
    suspend fun addMediaUrl(
        @Path("recipeId") recipeId: Int,
        @Query("mediaUrl") imageUrl: String
    )
}
