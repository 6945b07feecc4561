/*
 * Declares receipt storage: synchronous access to identifiers, stored ids and raw bytes by file
 * name, plus suspend calls saving images and fetching or persisting recipe models.
 */
package app.repository

import app.model.RecipeBuilderModel
import app.model.SavedRecipeModel

interface ReceiptSource {
   fun getIdentifier(): String

   suspend fun saveImage(recipeId: Int, uri: String)

   fun loadReceiptBytes(fileName: String): ByteArray

   fun clearReceipts()

   suspend fun fetchReceipt(url: String): RecipeBuilderModel

   suspend fun storeReceiptImage(recipeId: Int, bytes: ByteArray)

   fun getReceiptIds(): List<String>

   suspend fun saveRecipe(recipe: RecipeBuilderModel): SavedRecipeModel
}
