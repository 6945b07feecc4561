package app.model4

import com.apollographql.apollo3.api.Optional

/**
 * The company details input of the member update mutation, with the fields that CompanyInputAdapter
 * writes; each field left Absent is not sent.
 */
data class MemberCompanyDetailsInput(
  val companyId: Optional<String> = Optional.Absent,
  val branchId: Optional<String> = Optional.Absent,
  val companyName: Optional<String> = Optional.Absent,
  val customOffersAllowed: Optional<Boolean> = Optional.Absent,
  val addressInvoice: Optional<List<MemberAddressInput>> = Optional.Absent,
  val businessActivities: Optional<List<MemberBusinessActivityInput>> = Optional.Absent,
  val vatId: Optional<String> = Optional.Absent,
)
