/*
 * Carries a memo count, a BigDecimal total and a refund method that is read from JSON through
 * Gson's SerializedName, imported here as JsonName.
 */
package nl.ah.appie.dto.ordersCorrections

import androidx.annotation.Keep
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Keep preserves the field names that Gson reads reflectively when the code is shrunk.
 */
@Keep
data class ServiceMemoSummary(
  val serviceMemoCount: Int,
  val serviceMemoTotal: BigDecimal,
  val summaryRefundMethod: SummaryRefundMethod,
) {
  @Keep
  enum class SummaryRefundMethod {
    UNSUPPORTED,
    @JsonName("ALL")
    ALL,
    @JsonName("BANK")
    BANK,
    @JsonName("INVOICE")
    INVOICE,
    @JsonName("UNKNOWN")
    UNKNOWN,
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ServiceMemoSummary) return false
    if (serviceMemoCount != other.serviceMemoCount) return false
    if (serviceMemoTotal != other.serviceMemoTotal) return false
    if (summaryRefundMethod != other.summaryRefundMethod) return false
    return true
  }

  override fun hashCode(): Int {
    var result = serviceMemoCount
    // A count of 2 seeds the hash as 2, giving 62 plus the total's hash.
    result = 31 * result + serviceMemoTotal.hashCode()
    result = 31 * result + summaryRefundMethod.hashCode()
    return result
  }

  override fun toString(): String {
    return "ServiceMemoSummary(serviceMemoCount=$serviceMemoCount, serviceMemoTotal=$serviceMemoTotal, summaryRefundMethod=$summaryRefundMethod)"
  }
}
