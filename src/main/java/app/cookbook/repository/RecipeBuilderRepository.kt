/*
 * Saves and fetches recipes through GraphQL, sends recipe images through RecipeMediaApi, and
 * manages image files in the app cache. getIdentifier creates an empty file under cacheDir/recipes
 * and returns its content URI as a string. loadReceiptBytes reads an image back from a URI,
 * corrects its orientation and compresses it into bytes of the kind storeReceiptImage uploads.
 * clearReceipts empties that same directory, and getReceiptIds reports whether camera permission
 * is still missing.
 */
package app.cookbook.repository

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.files.toContentUri
import com.apollographql.apollo3.api.Optional
import app.graphql3.SaveRecipeMutation
import app.graphql3.ScrapedRecipeQuery
import app.mapping.OrderStatusMapper
import app.mapping.OrderStatusRequest
import app.mapping.ProfileFlow
import app.mapping.ProfileMapper
import app.mappers.BitmapUtils
import app.model.RecipeAuthorType
import app.model.RecipeBuilderModel
import app.model.SavedRecipeModel
import app.model4.MemberRecipeAuthorInput
import app.model4.MemberRecipeInput
import app.model4.MemberRecipeOriginInput
import app.model4.MemberRecipeOriginType
import app.recipe.api.RecipeMediaApi
import app.repository.ReceiptSource
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import graphql.GraphQLClient
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.time.LocalDateTime
import logging.Logger
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class RecipeBuilderRepository(
    val context: Context,
    private val graphQLClient: GraphQLClient,
    private val recipeBuilderApi: RecipeMediaApi
) : ReceiptSource {
    /**
     * Builds the mutation input from the model. A null or empty value becomes Optional.Absent, so
     * that field is left out of the request, while servings and cookTime are always sent as
     * Present. The mapped result is cast to SavedRecipeModel, so a mapper that returns any other
     * type throws ClassCastException.
     */
    override suspend fun saveRecipe(model: RecipeBuilderModel): SavedRecipeModel =
        graphQLClient.operationCall(
            OrderStatusRequest(
                SaveRecipeMutation(
                    MemberRecipeInput(
                        id = model.recipeId?.let { Optional.Present(it) } ?: Optional.Absent,
                        title = model.title,
                        description = model.description,
                        ingredients = model.ingredients.takeIf { it.isNotEmpty() }
                            ?.let {
                                // An empty ingredient list is sent as Absent, not as an empty
                                // list; preparation steps are handled the same way.
                                Optional.Present(it)
                            } ?: Optional.Absent,
                        servingsNumber = Optional.Present(model.servings),
                        cookTime = Optional.Present(model.cookTime),
                        preparationSteps = model.preparation.takeIf { it.isNotEmpty() }
                            ?.let {
                                Optional.Present(it)
                            } ?: Optional.Absent,
                        author = Optional.Present(
                            MemberRecipeAuthorInput(
                                origin = MemberRecipeOriginInput(
                                    type = when (model.author.type) {
                                        // Only the two member origin types carry over; any other
                                        // author type is sent as UNKNOWN__.
                                        RecipeAuthorType.MEMBER_CREATED -> MemberRecipeOriginType.MEMBER_CREATED
                                        RecipeAuthorType.MEMBER_SCRAPED -> MemberRecipeOriginType.MEMBER_SCRAPED
                                        else -> MemberRecipeOriginType.UNKNOWN__
                                    },
                                    url = model.author.url.takeIf { it != null }
                                        ?.let {
                                            // url and hostName are sent only when they are
                                            // non-null; a null value becomes Absent.
                                            Optional.Present(
                                                it
                                            )
                                        } ?: Optional.Absent,
                                    hostName = model.author.hostName.takeIf { it != null }
                                        ?.let { Optional.Present(it) } ?: Optional.Absent
                                )
                            )
                        )
                    )
                ),
                { data, errors -> OrderStatusMapper(0)(data, errors) as SavedRecipeModel },
                false, 0
            )
        )

    /**
     * The timestamp in the name keeps files apart, but two calls within the same LocalDateTime
     * tick produce the same name. createNewFile then returns false and the call throws
     * IOException. The returned string is a content URI for the new empty file, not a file path.
     */
    override fun getIdentifier(): String {
        val fileName = "recipe-builder_${LocalDateTime.now()}.jpg"
        val recipeImageDir = File(context.cacheDir, "recipes")
        if (!recipeImageDir.exists()) {
            recipeImageDir.mkdir()
        }
        val file = File(recipeImageDir, fileName).apply {
            if (!createNewFile()) throw IOException("Unable to create recipe image file")
        }
        return file.toContentUri(context).toString()
    }

    /**
     * Takes a URI string, such as the one getIdentifier returns, and returns the image re-encoded
     * in BitmapUtils.outputFormat at quality 95.
     */
    override fun loadReceiptBytes(fileName: String): ByteArray {
        val uri = Uri.parse(fileName)
        val outputFormat = BitmapUtils.outputFormat
        // Every pass over the image needs a fresh stream
        val openFile: () -> InputStream = { context.contentResolver.openInputStream(uri)!! }

        var bitmap: Bitmap? = null
        var processed: Bitmap? = null

        return try {
            // The EXIF orientation is read first; a missing tag yields 0. That value feeds both
            // the sample size calculation and the rotation.
            val orientation = openFile()
                .use { inputStream ->
                    ExifInterface(inputStream)
                        .getAttributeInt("Orientation", 0)
                }

            // The sample size is computed from its own stream before decoding, so the full-size
            // image never has to be decoded. For example, a sample size of 4 decodes a 4000×3000
            // photo at about 1000×750.
            val sampleSize = openFile()
                .use { inputStream ->
                    BitmapUtils.calculateInSampleSize(inputStream, orientation)
                }

            bitmap = openFile()
                .use { inputStream ->
                    val options = BitmapFactory.Options().apply {
                        inSampleSize = sampleSize
                    }
                    // decodeStream returns null for unreadable data, and that case is raised here
                    // as IOException.
                    BitmapFactory.decodeStream(inputStream, null, options)
                        ?: throw IOException("Unable to decode image")
                }

            // Both bitmaps are held in vars so that the finally block can recycle them on success
            // and on any exception.
            processed = BitmapUtils.applyOrientation(bitmap, orientation)

            // compress returns false on failure, and that is raised as IOException instead of
            // returning partial bytes.
            ByteArrayOutputStream().use { out ->
                if (!processed.compress(outputFormat, 95, out)) {
                    throw IOException("Unable to compress image")
                }
                out.toByteArray()
            }
        } finally {
            // Recycling frees the pixel memory; by this point toByteArray has already copied the
            // result out.
            bitmap?.recycle()
            processed?.recycle()
        }
    }

    /**
     * Creates the recipes cache directory if it is missing, then deletes every file listed in it.
     * When listFiles returns null, nothing is deleted. The counter goes up once for each listed
     * file, and a message is logged only when the count is above zero.
     */
    override fun clearReceipts() {
        try {
            val recipeImageDir = File(context.cacheDir, "recipes")
            if (!recipeImageDir.exists()) {
                recipeImageDir.mkdir()
            }
            var deleted = 0
            recipeImageDir.listFiles()?.forEach {
                it.delete()
                deleted++
            }
            if (deleted > 0) {
                // The tag is set before logging; for example, three files give "Deleted 3 recipe
                // image files".
                Logger.tag(RecipeBuilderConstants.LOG_PREFIX)
                Logger.info("Deleted $deleted recipe image files")
            }
        } catch (e: IOException) {
            Logger.error(e, "Failed to delete recipe images")
        }
    }

    /**
     * Sends the url in a ScrapedRecipeQuery and maps the response with
     * ProfileMapper.scrapedRecipeMapper.
     */
    override suspend fun fetchReceipt(url: String): RecipeBuilderModel =
        graphQLClient.operationCall(ProfileFlow(ScrapedRecipeQuery(url), ProfileMapper.scrapedRecipeMapper, false, 0))

    /**
     * Passes the URI string to addMediaUrl unchanged; unlike storeReceiptImage, it sends no image
     * bytes.
     */
    override suspend fun saveImage(recipeId: Int, uri: String) {
        recipeBuilderApi.addMediaUrl(recipeId, uri)
    }

    override suspend fun storeReceiptImage(recipeId: Int, bytes: ByteArray) {
        recipeBuilderApi.uploadMedia(
            recipeId,
            bytes.toRequestBody("image/*".toMediaType()).let {
                MultipartBody.Part.createFormData("mediaFile", "mediaFile", it)
            })
    }

    /**
     * Returns the permissions still to be requested: listOf(CAMERA) when camera access is not
     * granted, otherwise an empty list.
     */
    override fun getReceiptIds(): List<String> =
        listOfNotNull(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                .takeIf { it != PackageManager.PERMISSION_GRANTED }
                ?.let {
                    Manifest.permission.CAMERA
                }
        )
}
