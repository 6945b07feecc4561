/*
 * Creates a grocery list by mutation. The four constructor values are written as variables in
 * serializeVariables and sent with the text from document(). GroceryListAddAdapter decodes the
 * reply into Data, which carries the new list's id. The public constructor fixes the title, while
 * the primary constructor is internal, so only code in the same module can pass a different title.
 */
package app.graphql3

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.GroceryListAddAdapter
import app.adapters.CartItemInputAdapter
import app.adapters.ItemPositionInputAdapter
import app.model4.GroceryListType
import app.model4.NewGroceryItem
import app.model4.NewNote

data class GroceryListAddMutation internal constructor(
    val title: String,
    val type: GroceryListType,
    val groceryItems: List<NewGroceryItem>,
    val notes: List<NewNote>
) : com.apollographql.apollo3.api.Mutation<GroceryListAddMutation.Data> {
    // Every list is created under the same fixed title.
    constructor(
        type: GroceryListType,
        groceryItems: List<NewGroceryItem>,
        notes: List<NewNote>
    ) : this("Shared List", type, groceryItems, notes)

    data class Data(
        val groceryListAdd: GroceryListAdd
    ) : Mutation.Data

    data class GroceryList(
        val id: String
    )

    /**
     * groceryList is nullable, so a successful Data reply may still carry no id.
     */
    data class GroceryListAdd(
        val groceryList: GroceryList?
    )

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = GroceryListAddAdapter.obj(false)
    
    /**
     * Each $ variable here must match a name written in serializeVariables. The types
     * [NewGroceryItem!]! and [NewNote!]! demand non-null lists, and an empty Kotlin list is sent
     * as [].
     */
    override fun document(): String = """mutation GroceryListAdd(${'$'}title: String!, ${'$'}type: GroceryListType!, ${'$'}groceryItems: [NewGroceryItem!]!, ${'$'}notes: [NewNote!]!) { groceryListAdd(title: ${'$'}title, type: ${'$'}type, groceryItems: ${'$'}groceryItems, notes: ${'$'}notes) { groceryList { id } } }""".trimIndent()
    
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
        /**
         * Each writer.name call must come directly before its value, giving the order title, type,
         * groceryItems, notes.
         */
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, title)
        
        writer.name("type")
        /**
         * The enum is sent as its rawValue string, not as its Kotlin constant name.
         */
        writer.value(type.rawValue)
        
        writer.name("groceryItems")
        CartItemInputAdapter.obj(false).list().toJson(writer, customScalarAdapters, groceryItems)
        
        writer.name("notes")
        ItemPositionInputAdapter.obj(false).list().toJson(writer, customScalarAdapters, notes)
    }
    
    override fun id(): String = "32bae3694374f506bd7ddebd2e9b452f1aeae6077162a89f8b3613acc895b143"
    
    override fun name(): String = "GroceryListAdd"
}
