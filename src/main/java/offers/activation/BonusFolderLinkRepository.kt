/*
 * Suspending lookup of a bonus folder link by bonus folder id.
 */
package offers.activation

import nl.ah.appie.dto.bonus.BonusFolderLink

interface BonusFolderLinkRepository {

    suspend fun getBonusFolderLink(bonusFolderId: String): BonusFolderLink
}
