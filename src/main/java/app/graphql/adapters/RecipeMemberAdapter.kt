package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.MemberRecipeQuery

/**
 * Adapter for MemberRecipeData with one optional recipe field.
 */
object RecipeMemberAdapter : b_2<MemberRecipeQuery.MemberRecipeData> {
    val fieldNames = listOf("recipeMemberRecipe")

    override fun a(reader: f_2, customScalarAdapters: p_2): MemberRecipeQuery.MemberRecipeData {
        var recipeMemberRecipe: MemberRecipeQuery.RecipeMemberRecipe? = null

        // The loop reads only while the result is 0. Any other result ends it, and a repeated
        // field keeps the last value read.
        while (reader.y4(fieldNames) == 0) {
            recipeMemberRecipe = d_2.b(d_2.c(RecipeAdapter5, false))
                .a(reader, customScalarAdapters)
        }

        // recipeMemberRecipe may be null. Unlike the required single-field adapters, no `!!` is
        // applied here.
        return MemberRecipeQuery.MemberRecipeData(recipeMemberRecipe = recipeMemberRecipe)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: MemberRecipeQuery.MemberRecipeData) {
        writer.J1("recipeMemberRecipe")
        d_2.b(d_2.c(RecipeAdapter5, false))
            .b(writer, customScalarAdapters, value.recipeMemberRecipe)
    }
}
