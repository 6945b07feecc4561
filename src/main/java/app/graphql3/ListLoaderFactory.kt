/*
 * Defines a GraphQL query that takes no variables, fetches the content theme configuration list
 * and describes its typed result. Apollo reads the operation text, name and id from the outer
 * class and writes no variables. It then parses the response through the adapter into Data. Data
 * holds an optional ContentThemesConfiguration, and each entry in its list carries a __typename
 * and a ContentThemeConfigurationFragment. The query has no fields, so every instance is
 * interchangeable.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.ContentThemesConfigurationAdapter
import app.ixnobex.ContentThemeConfigurationFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ListLoaderFactory : Query<ListLoaderFactory.Data> {
  /**
   * Describes the response root as a field called "data" of type Query, built anew on every call.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Parsing goes to ContentThemesConfigurationAdapter, wrapped by obj(false) so it reads the
   * response as a JSON object, and the wrapped adapter must produce this file's Data type.
   */
  override fun adapter(): Adapter<Data> = ContentThemesConfigurationAdapter.obj(false)

  /**
   * The operation name in this text matches name(). Both fragment definitions travel with the
   * query so the fragment spreads can be resolved. The __typename selected beside the spread fills
   * ThemesConfiguration.__typename.
   */
  override fun document(): String =
      "query FetchPageEntryThemesConfiguration { contentThemesConfiguration { themesConfiguration { __typename ...ContentThemeConfigurationFragment } } }  fragment ContentMobileImageSetBasic on ContentMobileImageSet { width height link variant mimeType }  fragment ContentThemeConfigurationFragment on ContentThemeConfiguration { theme primaryColor secondaryColor textColor backgroundImage { __typename ...ContentMobileImageSetBasic } }"

  // The query takes no variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

  /**
   * With no fields, any two instances of exactly this class are equal, while null or an instance
   * of any other class is not.
   */
  override fun equals(other: Any?): Boolean {
    return other != null && other::class == ListLoaderFactory::class
  }

  /**
   * Agrees with equals: every instance shares the class's own hash.
   */
  override fun hashCode(): Int = ListLoaderFactory::class.hashCode()

  /**
   * Fixed identifier string, returned unchanged on every call.
   */
  override fun id(): String = "5ca2419351c4f686cb4ddb5496e2fde00344091fd5bf674adf5787bb4715dee1"

  override fun name(): String = "FetchPageEntryThemesConfiguration"

  class Data(
    val contentThemesConfiguration: ContentThemesConfiguration?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (contentThemesConfiguration != other.contentThemesConfiguration) return false

      return true
    }

    override fun hashCode(): Int {
      // A null contentThemesConfiguration hashes to 0 through Kotlin's nullable hashCode, so two
      // Data objects without a payload hash alike.
      var result = contentThemesConfiguration.hashCode()

      return result
    }

    override fun toString(): String = buildString {
      append("Data")
      append("(")
      append("contentThemesConfiguration=$contentThemesConfiguration")
      append(")")
    }
  }

  class ContentThemesConfiguration(
    val themesConfiguration: List<ThemesConfiguration>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ContentThemesConfiguration) return false
      if (themesConfiguration != other.themesConfiguration) return false

      return true
    }

    override fun hashCode(): Int {
      // The list hash depends on element order and on each ThemesConfiguration's own hashCode.
      var result = themesConfiguration.hashCode()

      return result
    }

    override fun toString(): String = buildString {
      append("ContentThemesConfiguration")
      append("(")
      append("themesConfiguration=$themesConfiguration")
      append(")")
    }
  }

  class ThemesConfiguration(
    val __typename: String,
    val contentThemeConfigurationFragment: ContentThemeConfigurationFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ThemesConfiguration) return false
      if (__typename != other.__typename) return false
      if (contentThemeConfigurationFragment != other.contentThemeConfigurationFragment) return false

      return true
    }

    override fun hashCode(): Int {
      // Combines the two field hashes with multiplier 31: a __typename hashing to 65 and a
      // fragment hash f give 31 * 65 + f, that is 2015 + f.
      var result = __typename.hashCode()
      result = 31 * result + contentThemeConfigurationFragment.hashCode()

      return result
    }

    override fun toString(): String = buildString {
      append("ThemesConfiguration")
      append("(")
      append("__typename=$__typename")
      append(", contentThemeConfigurationFragment=$contentThemeConfigurationFragment")
      append(")")
    }
  }
}
