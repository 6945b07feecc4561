/*
 * Item ids to add and to remove; either list may be Absent.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

public data class MemberPatchEntityInput(
  public val addItems: Optional<List<String>> = Optional.Absent,
  public val removeItems: Optional<List<String>> = Optional.Absent,
)
