/*
 * Implements the folder link repository by handing the request straight to the bonus API.
 */
package bonus.repository

import bonus.api.BonusApi
import nl.ah.appie.dto.bonus.BonusFolderLink
import offers.activation.BonusFolderLinkRepository

internal class BonusFolderLinkDataSource(
    private val bonusApi: BonusApi
) : BonusFolderLinkRepository{
    /**
     * The date string is passed unchanged and nothing is caught, so API exceptions reach the
     * caller.
     */
    override suspend fun getBonusFolderLink(date: String): BonusFolderLink = bonusApi.fetchBonusFolder(date)
}
