/*
 * Pairs two independent flags, shouldCount and shouldShow, as one result.
 */
package app.crosssell

data class BonusCrossSellBehaviourResult(
    val shouldCount: Boolean,
    val shouldShow: Boolean,
)
