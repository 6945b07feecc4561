/*
 * Member entity patches, each an add/remove change list; cards use id entries. Optional.Absent
 * marks a list as not given.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

public data class MemberPatchEntitiesInput(
  public val memberships: Optional<List<MemberPatchEntityInput>> = Optional.Absent,
  public val contactSubscriptions: Optional<List<MemberPatchEntityInput>> = Optional.Absent,
  public val permissions: Optional<List<MemberPatchEntityInput>> = Optional.Absent,
  public val cards: Optional<List<MemberPatchIdEntityInput>> = Optional.Absent,
)
