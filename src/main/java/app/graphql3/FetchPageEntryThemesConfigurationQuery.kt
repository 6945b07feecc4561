// Operation models written from the adapters that fill them (issues 22-23, genmodels.py).
package app.graphql3

import app.ixnobex.ContentThemeConfiguration
import com.apollographql.apollo3.api.Query

class FetchPageEntryThemesConfigurationQuery {
  data class Data(
    val contentThemesConfiguration: FetchPageEntryThemesConfigurationQuery.ContentThemesConfiguration?
  ) : Query.Data

  data class ContentThemesConfiguration(
    val themesConfiguration: List<FetchPageEntryThemesConfigurationQuery.ContentThemesConfigurationEntry>
  )

  data class ThemesConfiguration(
    val typename: String,
    val contentThemeConfigurationFragment: ContentThemeConfiguration
  )

}
