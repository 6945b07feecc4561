/*
 * Contract for a suspending lookup of page entry configurations.
 */
package pageentries.data

import pageentry.PageEntryConfigurationModel

interface MarketingPageEntryRepository {
    suspend fun getMarketingZalbeBexConfiguration(): List<PageEntryConfigurationModel>
}
