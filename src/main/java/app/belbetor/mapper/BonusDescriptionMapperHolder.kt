/*
 * Holds a single BonusDescriptionViewDataMapper in a public read-only property.
 */
package app.belbetor.mapper

import bonus.BonusDescriptionViewDataMapper

class BonusDescriptionMapperHolder(
    val bonusDescriptionViewDataMapper: BonusDescriptionViewDataMapper,
)
