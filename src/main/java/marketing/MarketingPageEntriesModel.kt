/*
 * Pairs possibly-null page entries with a list of their configurations.
 */
package marketing

import nl.ah.appie.domaindata.pageentries.data.dto.PageEntries
import pageentry.PageEntryConfigurationModel

data class MarketingPageEntriesModel(
    val pageEntries: PageEntries?,
    val pageEntryConfigurations: List<PageEntryConfigurationModel>,
)
