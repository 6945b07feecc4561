package app.graphql.adapters

import app.graphql3.LoyaltyProgramQuery

object LoyaltyProgramAdapter2 : G6.b_2<LoyaltyProgramQuery.Data> {
  val RESPONSE_NAMES = listOf("loyaltyProgram")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2):
      LoyaltyProgramQuery.Data {
    var loyaltyProgram: LoyaltyProgramQuery.LoyaltyProgram? = null

    while(true) {
      when (reader.y4(RESPONSE_NAMES)) {
        // The outer wrapper accepts null, so loyaltyProgram may be absent or null and Data still
        // builds.
        0 -> loyaltyProgram = G6.d_2.b(G6.d_2.c(SavingCampaignAdapter, false)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return LoyaltyProgramQuery.Data(
      loyaltyProgram = loyaltyProgram
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: LoyaltyProgramQuery.Data,
  ) {
    writer.J1("loyaltyProgram")
    // Written with the same nullable wrapper used for reading, so a null value serialises as null.
    G6.d_2.b(G6.d_2.c(SavingCampaignAdapter, false)).b(writer, customScalarAdapters, value.loyaltyProgram)
  }
}
