package app.repository

import app.model.RecipeBuilderModel

interface ReceiptSource {
   /**
    * Non-suspending, unlike the fetch and update calls.
    */
   fun getIdentifier(): String

   suspend fun updateReceipt(id: Int, value: String): Any?

   fun loadReceiptBytes(id: String): ByteArray

   fun clearReceipts()

   suspend fun fetchReceipt(id: String): Any?

   suspend fun storeReceiptImage(id: Int, bytes: ByteArray): Any?

   fun getReceiptIds(): List<String>

   /**
    * Untyped result; callers must cast.
    */
   suspend fun saveRecipe(recipe: RecipeBuilderModel): Any?
}
