package app.adapters

import G6.b_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.RecipeSearchSortOption

/**
 * Maps sort options to and from their raw string form; reading fails on a null string because of
 * the non-null assertion.
 */
object PlatformAdapter: b_2<RecipeSearchSortOption> {
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): RecipeSearchSortOption {
        return RecipeSearchSortOption.fromRawValue(reader.nextString()!!)

    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: RecipeSearchSortOption
    ) {
        writer.S2(value.rawValue)
    }
}
