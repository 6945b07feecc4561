package app.graphql3

import app.graphql.adapters.LoyaltyPointsBalancesAdapter

data class LoyaltyPointsBalancesQuery(
    val programIds: List<Int>
) : G6.G_2<LoyaltyPointsBalancesQuery.Data> {
    data class LoyaltyPointsBalance(
        val programId: Int,
        val balance: Int
    )

    data class Data(
        val loyaltyPointsBalances: List<LoyaltyPointsBalance>
    ) : G6.C_2.a_2

    override fun a(): G6.B_2<Data> = G6.d_2.c(LoyaltyPointsBalancesAdapter, false)

    override fun b(): String = """query loyaltyPointsBalances(${'$'}programIds: [Int!]!) { loyaltyPointsBalances(programIds: ${'$'}programIds) { programId balance } }""".trimIndent()

    override fun c(writer: K6.g_2, customScalarAdapters: G6.p_2) {
        writer.J1("programIds")
        // programIds is declared [Int!]!, so an empty list is still sent as [] and never as null.
        G6.d_2.a(G6.d_2.b).b(writer, customScalarAdapters, programIds)
    }

    override fun id(): String = "dbc2b3127fd1b723467b96cd51aa889aa30133d69e297479409dca2e2d73ce5c"

    /**
     * The name keeps the lowercase spelling used as the operation name in b.
     */
    override fun name(): String = "loyaltyPointsBalances"
}
