package app.lane2

/**
 * What the member lane's slot shows: the member's lane, or the benefits component (BenefitsModel) for a
 * visitor.
 */
abstract class LaneBase
