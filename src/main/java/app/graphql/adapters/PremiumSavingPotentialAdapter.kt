package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.FetchSavingsPotentialQuery.SubscriptionSavingPotential

public object PremiumSavingPotentialAdapter : b_2<SubscriptionSavingPotential> {
  /**
   * Index 0 in this list selects the only branch of the when below.
   */
  public val responseNames: List<String> = listOf(
    "premiumSavingPotential",
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): SubscriptionSavingPotential {
    var premiumSavingPotential: Double? = null
    while (true) {
      when (reader.y4(responseNames)) {
        0 -> premiumSavingPotential = d_2.c.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without premiumSavingPotential fails at the !! instead of yielding a default
    // number.
    return SubscriptionSavingPotential(
      premiumSavingPotential = premiumSavingPotential!!,
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: SubscriptionSavingPotential,
  ) {
    writer.J1("premiumSavingPotential")
    d_2.c.b(writer, customScalarAdapters, value.premiumSavingPotential)
  }
}
