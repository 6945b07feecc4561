package app.model4

import com.apollographql.apollo3.api.Optional

/**
 * Consent changes of a member: consents to add and consent codes to remove, each sent only when
 * present.
 */
public data class MemberConsentsInput(
  public val addConsents: Optional<List<ConsentInput>> = Optional.Absent,
  public val removeConsents: Optional<List<String>> = Optional.Absent,
)
