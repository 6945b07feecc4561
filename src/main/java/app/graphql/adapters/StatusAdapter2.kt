package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.AddProductToFavoriteListMutation
import app.model4.MutationResultStatus

object StatusAdapter2 : b_2<AddProductToFavoriteListMutation.FavoriteListProductsAddV2> {

    /**
     * 0 is errorMessage and 1 is status.
     */
    val RESPONSE_KEYS = listOf("errorMessage", "status")

    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): AddProductToFavoriteListMutation.FavoriteListProductsAddV2 {
        var _errorMessage: String? = null
        var _status: MutationResultStatus? = null

        while (true) {
            when (reader.y4(RESPONSE_KEYS)) {
                0 -> _errorMessage = d_2.f.a(reader, customScalarAdapters)
                // Raw values without a matching constant become UNKNOWN__
                1 -> _status = MutationResultStatus.safeValueOf(e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters"))
                else -> break
            }
        }

        return AddProductToFavoriteListMutation.FavoriteListProductsAddV2(
            errorMessage = _errorMessage,
            status = _status!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: AddProductToFavoriteListMutation.FavoriteListProductsAddV2
    ) {
        writer.J1("errorMessage")
        d_2.f.b(writer, customScalarAdapters, value.errorMessage)

        writer.J1("status")
        // The enum is written through ComponentProvider rather than through a d_2 adapter.
        ComponentProvider.writeValue(value.status, "value", writer)
    }
}
