// Operation models written from the adapters that fill them.
package app.graphql3

import app.ixnobex.TargetData

/**
 * Target models used by FetchMyLaneEntryPointsQuery. Each one pairs the target's typename with its
 * TargetData.
 */
class FetchMyAhLaneEntryPointsQuery {
  data class LargeHorizontalTarget(
    val __typename: String,
    val targetData: TargetData
  )

  data class LargeVerticalTarget(
    val __typename: String,
    val targetData: TargetData
  )

  /**
   * The two card targets name the field typename rather than __typename.
   */
  data class CardExtendedTarget(
    val typename: String,
    val targetData: TargetData
  )

  data class CardTarget(
    val typename: String,
    val targetData: TargetData
  )

}
