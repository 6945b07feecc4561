/*
 * Looks up loyalty point balances for a set of program ids. serializeVariables writes the ids as a
 * JSON array, and the document asks loyaltyPointsBalances for them. LoyaltyPointsBalancesAdapter
 * decodes each result into a programId and balance pair.
 */
package app.graphql3

import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.LoyaltyPointsBalancesAdapter

data class LoyaltyPointsBalancesQuery(
    val programIds: List<Int>
) : com.apollographql.apollo3.api.Query<LoyaltyPointsBalancesQuery.Data> {
    data class LoyaltyPointsBalance(
        val programId: Int,
        val balance: Int
    )

    data class Data(
        val loyaltyPointsBalances: List<LoyaltyPointsBalance>
    ) : Query.Data

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = LoyaltyPointsBalancesAdapter.obj(false)

    override fun document(): String = """query loyaltyPointsBalances(${'$'}programIds: [Int!]!) { loyaltyPointsBalances(programIds: ${'$'}programIds) { programId balance } }""".trimIndent()

    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
        writer.name("programIds")
        // IntAdapter.list() writes the ids as an array. For example, listOf(3, 7) becomes
        // "programIds":[3,7], and an empty list becomes [].
        IntAdapter.list().toJson(writer, customScalarAdapters, programIds)
    }

    override fun id(): String = "dbc2b3127fd1b723467b96cd51aa889aa30133d69e297479409dca2e2d73ce5c"

    /**
     * The name is lower-case to match the operation name in document().
     */
    override fun name(): String = "loyaltyPointsBalances"

}
