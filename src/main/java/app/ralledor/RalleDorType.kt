package app.ralledor

/**
 * The kind of a home lane that gets its own look: the personal bonus lane, the bonus folder lane
 * (personal bonus switched off) and the free delivery lane; other lanes have none.
 */
enum class RalleDorType {
    Personal,
    BonusFolder,
    FreeDelivery,
}
