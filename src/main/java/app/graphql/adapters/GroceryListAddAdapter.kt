package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.GroceryListAddMutation.Data
import app.graphql3.GroceryListAddMutation.GroceryListAddPayload

public object GroceryListAddAdapter : b_2<Data> {
  /**
   * The single name here maps to branch 0; any other key ends the read loop.
   */
  public val responseNames: List<String> = listOf(
    "groceryListAdd",
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): Data {
    var groceryListAdd: GroceryListAddPayload? = null
    while (true) {
      when (reader.y4(responseNames)) {
        0 -> groceryListAdd = d_2.c(GroceryListAdapter, false).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // groceryListAdd is required; if it is absent the !! throws instead of building Data.
    return Data(
      groceryListAdd = groceryListAdd!!,
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: Data,
  ) {
    writer.J1("groceryListAdd")
    d_2.c(GroceryListAdapter, false).b(writer, customScalarAdapters, value.groceryListAdd)
  }
}
