package bonus2

import offers.activation.BonusFolderLinkRepository

/**
 * Holds a bonus folder link repository and declares no methods.
 */
class BonusFolderUseCase(
    private val bonusFolderRepository: BonusFolderLinkRepository,
) {
    /** The folder's link and period, by the folder's identifier. */
    suspend operator fun invoke(bonusFolderId: String) = bonusFolderRepository.getBonusFolderLink(bonusFolderId)
}
