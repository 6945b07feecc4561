/*
 * Pairs a business activity id with a flag that marks it as the main one.
 */
package app.model4

public data class MemberBusinessActivityInput(
  public val businessActivityId: String,
  public val isMainBusinessActivity: Boolean,
)
