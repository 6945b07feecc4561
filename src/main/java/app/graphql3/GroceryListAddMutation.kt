package app.graphql3

import app.graphql.adapters.GroceryListAddAdapter
import app.adapters.CartItemInputAdapter
import app.adapters.ItemPositionInputAdapter
import app.model4.GroceryListType
import app.model4.NewGroceryItem
import app.model4.NewNote

/**
 * The constructor is private so callers cannot pick a title; the public constructor below always
 * supplies it.
 */
data class GroceryListAddMutation private constructor(
    val title: String,
    val type: GroceryListType,
    val groceryItems: List<NewGroceryItem>,
    val notes: List<NewNote>
) : G6.z_2<GroceryListAddMutation.Data> {
    // Every list is created under the same fixed title.
    constructor(
        type: GroceryListType,
        groceryItems: List<NewGroceryItem>,
        notes: List<NewNote>
    ) : this("Shared List", type, groceryItems, notes)

    data class Data(
        val groceryListAdd: GroceryListAdd
    ) : G6.C_2.a_2

    data class GroceryList(
        val id: String
    )

    /**
     * groceryList is nullable, so a response can succeed without giving back a list id.
     */
    data class GroceryListAdd(
        val groceryList: GroceryList?
    )

    override fun a(): G6.B_2<Data> = G6.d_2.c(GroceryListAddAdapter, false)
    
    override fun b(): String = """mutation GroceryListAdd(${'$'}title: String!, ${'$'}type: GroceryListType!, ${'$'}groceryItems: [NewGroceryItem!]!, ${'$'}notes: [NewNote!]!) { groceryListAdd(title: ${'$'}title, type: ${'$'}type, groceryItems: ${'$'}groceryItems, notes: ${'$'}notes) { groceryList { id } } }""".trimIndent()
    
    override fun c(writer: K6.g_2, customScalarAdapters: G6.p_2) {
        /**
         * Variables are written name first, then value, and each name must match a variable
         * declared in the mutation text in b.
         */
        writer.J1("title")
        G6.d_2.a.b(writer, customScalarAdapters, title)
        
        writer.J1("type")
        /**
         * The enum is sent as its rawValue string, which must match a GroceryListType value the
         * server accepts.
         */
        writer.S2(type.rawValue)
        
        writer.J1("groceryItems")
        /**
         * Both lists are declared non-null with non-null elements, so an empty list is still
         * written as [] rather than left out.
         */
        G6.d_2.a(G6.d_2.c(CartItemInputAdapter, false)).b(writer, customScalarAdapters, groceryItems)
        
        writer.J1("notes")
        G6.d_2.a(G6.d_2.c(ItemPositionInputAdapter, false)).b(writer, customScalarAdapters, notes)
    }
    
    override fun id(): String = "32bae3694374f506bd7ddebd2e9b452f1aeae6077162a89f8b3613acc895b143"
    
    override fun name(): String = "GroceryListAdd"
}
