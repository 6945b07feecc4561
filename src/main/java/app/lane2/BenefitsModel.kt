/*
 * Wraps a ProfileType as a data class extending LaneBase.
 */
package app.lane2

data class BenefitsModel(
    val profileProgressType: ProfileType,
) : LaneBase()
