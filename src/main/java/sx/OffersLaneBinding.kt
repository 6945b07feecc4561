package sx

/** The view binding of layout/offers_lane: [databinding.OffersLaneBinding]. */
typealias OffersLaneBinding = databinding.OffersLaneBinding
