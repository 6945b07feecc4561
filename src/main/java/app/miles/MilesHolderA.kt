/*
 * Keeps the SettingsRepository given at construction as the public property quateTecRepository.
 */
package app.miles

import settings.domain.SettingsRepository

class MilesHolderA constructor(val quateTecRepository: SettingsRepository)
