package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.FetchMemberPreferencesQuery

object SelectableOptionAdapter : b_2<FetchMemberPreferencesQuery.FavouriteDishType> {

    /**
     * 0 is selected and 1 is label, in that order.
     */
    val RESPONSE_KEYS = listOf("selected", "label")

    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): FetchMemberPreferencesQuery.FavouriteDishType {
        var _selected: Boolean? = null
        var _label: String? = null

        while (true) {
            when (reader.y4(RESPONSE_KEYS)) {
                // selected is read as a Boolean through d_2.d.
                0 -> _selected = d_2.d.a(reader, customScalarAdapters)
                1 -> _label = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return FetchMemberPreferencesQuery.FavouriteDishType(
            selected = _selected!!,
            label = _label!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: FetchMemberPreferencesQuery.FavouriteDishType
    ) {
        writer.J1("selected")
        d_2.d.b(writer, customScalarAdapters, value.selected)

        writer.J1("label")
        d_2.a.b(writer, customScalarAdapters, value.label)
    }
}
