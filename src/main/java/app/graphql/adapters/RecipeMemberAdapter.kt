/*
 * Converts MemberRecipeQuery.Data, which holds one optional recipeMemberRecipe object that
 * RecipeAdapter5 reads and writes through obj(false) and nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MemberRecipeQuery

object RecipeMemberAdapter : com.apollographql.apollo3.api.Adapter<MemberRecipeQuery.Data> {
    val fieldNames = listOf("recipeMemberRecipe")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberRecipeQuery.Data {
        var recipeMemberRecipe: MemberRecipeQuery.RecipeMemberRecipe? = null

        // Loops only while the next matched name is recipeMemberRecipe, and a repeated key
        // replaces the earlier value.
        while (reader.selectName(fieldNames) == 0) {
            recipeMemberRecipe = RecipeAdapter5.obj(false).nullable()
                .fromJson(reader, customScalarAdapters)
        }

        // There is no !! here, so a missing key or a JSON null both leave recipeMemberRecipe null.
        return MemberRecipeQuery.Data(recipeMemberRecipe = recipeMemberRecipe)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberRecipeQuery.Data) {
        writer.name("recipeMemberRecipe")
        // A null value is still written under its name through the nullable() wrapper.
        RecipeAdapter5.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.recipeMemberRecipe)
    }
}
