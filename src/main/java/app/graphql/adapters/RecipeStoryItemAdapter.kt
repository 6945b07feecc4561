/*
 * Parses the polymorphic StoryItem of the bubbles list query by reading __typename first and then
 * checking three fragment type conditions. For each condition that holds, it rewinds the reader
 * and lets that fragment's adapter read the full object. The result holds the typename and three
 * nullable fragment fields, and only the matching ones are set. toJson writes __typename and then
 * appends the fields of every non-null fragment to the same object, which the caller opens and
 * closes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.evaluate
import app.graphql3.BubblesListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object RecipeStoryItemAdapter : Adapter<BubblesListQuery.StoryItem> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BubblesListQuery.StoryItem {
    var __typename: String? = null
    // Only __typename is taken in this pass, and any other selectName result ends the loop; the
    // fragment adapters read the remaining fields after a rewind.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a typename the check throws IllegalStateException, because the fragment conditions
    // below cannot be judged.
    check(__typename != null) {
      "__typename was not found"
    }

    // Begin Recipe Story BLOCK
    val recipeStoryRecipeStoryItemTypeCondition = possibleTypes("RecipeStoryRecipeStoryItem")
    var onRecipeStoryRecipeStoryItem: BubblesListQuery.OnRecipeStoryRecipeStoryItem? = null
    // evaluate decides from the type condition, query variables and type name whether this
    // fragment applies; when it does not, the field stays null.
    if (recipeStoryRecipeStoryItemTypeCondition.evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
      // The rewind returns to the object's start, which the typename loop has already moved past;
      // the reader must support rewinding for this to work.
      reader.rewind()
      onRecipeStoryRecipeStoryItem = TypeAndPayloadAdapter.fromJson(reader, customScalarAdapters)
    }
    // End Recipe Story BLOCK


    // Begin Recipe Product BLOCK
    val recipeProductBundleStoryItemTypeCondition = possibleTypes("RecipeStoryProductBundleStoryItem")
    var onRecipeStoryProductBundleStoryItem: BubblesListQuery.OnRecipeStoryProductBundleStoryItem? = null
    // Each condition names one distinct type, so a typename of "RecipeStoryProductBundleStoryItem"
    // fills only this field and the other two stay null. A typename that none of them names leaves
    // all three null.
    if (recipeProductBundleStoryItemTypeCondition.evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onRecipeStoryProductBundleStoryItem = TypeAndDataAdapter.fromJson(reader, customScalarAdapters)
    }
    // End Recipe Product BLOCK


    // Begin Flex Page BLOCK
    val zalbeBexStoryItemTypeCondition = possibleTypes("RecipeStoryZalbeBexStoryItem")
    var onRecipeStoryZalbeBexStoryItem: BubblesListQuery.OnRecipeStoryZalbeBexStoryItem? = null
    if (zalbeBexStoryItemTypeCondition.evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onRecipeStoryZalbeBexStoryItem = TypedDataAdapter.fromJson(reader, customScalarAdapters)
    }
    // End Flex Page BLOCK


    return BubblesListQuery.StoryItem(
        __typename = __typename,
        onRecipeStoryRecipeStoryItem = onRecipeStoryRecipeStoryItem,
        onRecipeStoryProductBundleStoryItem = onRecipeStoryProductBundleStoryItem,
        onRecipeStoryZalbeBexStoryItem = onRecipeStoryZalbeBexStoryItem,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BubblesListQuery.StoryItem) {
    // The typename is always written first, and fragments that were null on read are skipped, so a
    // round trip keeps the same fragments.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    value.onRecipeStoryRecipeStoryItem?.let { TypeAndPayloadAdapter.toJson(writer, customScalarAdapters, it) }
    value.onRecipeStoryProductBundleStoryItem?.let { TypeAndDataAdapter.toJson(writer, customScalarAdapters, it) }
    value.onRecipeStoryZalbeBexStoryItem?.let { TypedDataAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
