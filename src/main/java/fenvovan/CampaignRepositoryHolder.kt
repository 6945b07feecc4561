/*
 * Holds one ScratchingIntroductionRepository; the internal constructor limits creation to this
 * module.
 */
package fenvovan

import app.velvaro.data.ScratchingIntroductionRepository

class CampaignRepositoryHolder internal constructor(
    val dataRepository: ScratchingIntroductionRepository,
)
