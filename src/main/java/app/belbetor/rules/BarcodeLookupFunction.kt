package app.belbetor.rules

import app.checkout5.RecentPaymentMethodsQuery
import app.converters.ApiModelMappers
import nl.ah.appie.dto.belbetor.Item

class BarcodeLookupFunction(val `$arity`: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any = when (`$arity`) {
    0 -> {
      val p1 = p1 as Item
      val p2 = p2 as String
      // Exact string equality; no normalisation of leading zeros or check digits.
      p1.barcode == p2
    }
    else -> {
      val p1 = p1 as RecentPaymentMethodsQuery.Data
      val p2 = p2 as List<*>
      // Orders without a payment method are dropped; a missing result gives an empty list.
      p1.orderFulfillments?.result?.mapNotNull {
        it.zalveLia?.primaryPaymentMethod?.let(ApiModelMappers::toPaymentMethod)
      } ?: emptyList<Any>()
    }
  }
}
