/*
 * Like MemberPatchEntityInput, except that additions are structured entries while removals stay
 * plain strings.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

public data class MemberPatchIdEntityInput(
  public val addEntries: Optional<List<MemberPatchIdEntityAddInput>> = Optional.Absent,
  public val removeEntries: Optional<List<String>> = Optional.Absent,
)
