package bonus2

import offers.activation.BonusFolderLinkRepository

/**
 * Holds a bonus folder link repository and declares no methods.
 */
class BonusFolderUseCase(
    private val bonusFolderRepository: BonusFolderLinkRepository,
)
