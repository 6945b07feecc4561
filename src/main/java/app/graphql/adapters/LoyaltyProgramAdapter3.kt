package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.LoyaltyProgramTermsAndConditionsUrlQuery.LoyaltyProgram
import app.graphql3.LoyaltyProgramTermsAndConditionsUrlQuery.LoyaltyProgramData

public object LoyaltyProgramAdapter3 : b_2<LoyaltyProgramData> {
  /**
   * The single name here maps to branch 0; any other key ends the read loop.
   */
  public val responseNames: List<String> = listOf(
    "loyaltyProgram",
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): LoyaltyProgramData {
    var loyaltyProgram: LoyaltyProgram? = null
    while (true) {
      when (reader.y4(responseNames)) {
        // The outer wrapper accepts null, so a null loyaltyProgram is read without error.
        0 -> loyaltyProgram = d_2.b(d_2.c(ContentAdapter, false)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Unlike sibling adapters there is no !! here; a missing loyaltyProgram stays null.
    return LoyaltyProgramData(
      loyaltyProgram = loyaltyProgram,
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: LoyaltyProgramData,
  ) {
    writer.J1("loyaltyProgram")
    d_2.b(d_2.c(ContentAdapter, false)).b(writer, customScalarAdapters,
        value.loyaltyProgram)
  }
}
