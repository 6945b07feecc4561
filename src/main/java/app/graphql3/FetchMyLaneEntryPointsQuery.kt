// Operation models written from the adapters that fill them.
package app.graphql3

import app.ixnobex.TargetData
import app.model4.EntryPointContentVariantType
import app.graphql.adapters.EntryPointComponentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * The entry points of a lane component (`ComponentClient` asks it as `FetchLaneEntryPointsQuery`). No document stood in
 * the tree: it asks for the fields the entry point adapters read, its variables named as the constructor's.
 */
data class FetchMyLaneEntryPointsQuery(
  val laneCode: String,
  val version: Optional<String> = Optional.Absent
) : Query<FetchMyLaneEntryPointsQuery.Data> {
  /**
   * The root field is named "data" on type Query; every operation here builds it the same way.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Response data is parsed by EntryPointComponentAdapter, wrapped as an object adapter with
   * buffering off.
   */
  override fun adapter(): Adapter<Data> = EntryPointComponentAdapter.obj(false)

  /**
   * Each contentVariant selects __typename and one inline fragment per content type. By GraphQL
   * rules, a response carries only the fields of the fragment matching that __typename. Every
   * fragment selects the same target { __typename type uri }. $version is a nullable String, which
   * matches the Optional version property.
   */
  override fun document(): String = "query FetchLaneEntryPoints(\$laneCode: String!, \$version: String) { entryPointComponent(laneCode: \$laneCode, version: \$version) { entryPoints { contentVariant { __typename ... on EntryPointRegularHorizontalContent { variantType title subtitle imageUrls backgroundColors target { __typename type uri } } ... on EntryPointRegularHorizontalExtendedContent { variantType title subtitle action label labelBackgroundColors imageUrls backgroundColors target { __typename type uri } } ... on EntryPointLargeHorizontalContent { variantType title subtitle imageUrls backgroundColors target { __typename type uri } } ... on EntryPointRegularVerticalContent { variantType title subtitle imageUrls backgroundColors target { __typename type uri } } ... on EntryPointLargeVerticalContent { variantType title subtitle imageUrls backgroundColors target { __typename type uri } } ... on EntryPointCardContent { variantType title body label labelBackgroundColors imageUrls fontColor backgroundColors target { __typename type uri } } ... on EntryPointCardExtendedContent { variantType title subtitle body label labelBackgroundColors imageUrls fontColor backgroundColors target { __typename type uri } } } metadata { group } } } }"

  /**
   * laneCode is always written. version is written only when it is Optional.Present, so the
   * default Optional.Absent leaves the key out instead of sending null. For example, laneCode =
   * "home" with the default version writes only "laneCode": "home".
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("laneCode")
    StringAdapter.toJson(writer, customScalarAdapters, laneCode)
    if (version is Optional.Present) {
      writer.name("version")
      // present() unwraps the Optional.Present so that StringAdapter writes the plain string.
      StringAdapter.present().toJson(writer, customScalarAdapters, version)
    }
  }

  /**
   * Returns a fixed operation id, the same for every instance.
   */
  override fun id(): String = "2887db7d16f3106edb926cca1b0e1df4fa8feb800652d5bb2fc9817f392ea902"

  override fun name(): String = "FetchLaneEntryPoints"

  /**
   * The list fields here are typed List<Any>, unlike the List<String> of the other content models,
   * so callers receive untyped elements.
   */
  data class OnEntryPointCardContent(
    val variantType: EntryPointContentVariantType?,
    val title: String?,
    val body: String?,
    val label: String?,
    val labelBackgroundColors: List<Any>?,
    val imageUrls: List<Any>,
    val fontColor: String,
    val backgroundColors: List<Any>,
    val target: FetchMyAhLaneEntryPointsQuery.CardTarget
  )

  /**
   * contentVariant is required, while metadata may be null.
   */
  data class EntryPoint(
    val contentVariant: FetchMyLaneEntryPointsQuery.ContentVariant,
    val metadata: FetchMyLaneEntryPointsQuery.Metadata?
  )

  /**
   * entryPointComponent is nullable, so Data can be built even when that field is null.
   */
  data class Data(
    val entryPointComponent: EntryPointComponent?
  ) : Query.Data

  /**
   * typename holds the response's __typename. There is one nullable field per inline fragment of
   * the document. The card extended case uses the model declared in FetchLaneEntryPointsQuery, and
   * the card case uses the one declared in this class.
   */
  data class ContentVariant(
    val typename: String?,
    val onEntryPointRegularHorizontalContent: FetchMyLaneEntryPointsQuery.OnEntryPointRegularHorizontalContent?,
    val onEntryPointRegularHorizontalExtendedContent: FetchMyLaneEntryPointsQuery.OnEntryPointRegularHorizontalExtendedContent?,
    val onEntryPointLargeHorizontalContent: FetchMyLaneEntryPointsQuery.OnEntryPointLargeHorizontalContent?,
    val onEntryPointRegularVerticalContent: FetchMyLaneEntryPointsQuery.OnEntryPointRegularVerticalContent?,
    val onEntryPointLargeVerticalContent: FetchMyLaneEntryPointsQuery.OnEntryPointLargeVerticalContent?,
    val onEntryPointCardContent: FetchMyLaneEntryPointsQuery.OnEntryPointCardContent?,
    val onEntryPointCardExtendedContent: FetchLaneEntryPointsQuery.OnEntryPointCardExtendedContent?
  )

  /**
   * entryPoints is required, and each EntryPoint in it is non-null.
   */
  data class EntryPointComponent(
    val entryPoints: List<EntryPoint>
  )

  /**
   * group is the only field selected under metadata, and it may be null.
   */
  data class Metadata(
    val group: String?
  )

  /**
   * The regular horizontal and regular horizontal extended targets name the type field __typename,
   * while RegularVerticalTarget names it typename. The large and card targets are declared in
   * FetchMyAhLaneEntryPointsQuery.
   */
  data class RegularHorizontalTarget(
    val __typename: String,
    val targetData: TargetData
  )

  /**
   * The field name typename differs from the __typename used by the sibling targets in this class.
   */
  data class RegularVerticalTarget(
    val typename: String,
    val targetData: TargetData
  )

  data class RegularHorizontalExtendedTarget(
    val __typename: String,
    val targetData: TargetData
  )

  /**
   * This is the only content variant that selects action. It shares the optional label fields with
   * the card variants.
   */
  data class OnEntryPointRegularHorizontalExtendedContent(
    val variantType: EntryPointContentVariantType?,
    val title: String?,
    val subtitle: String?,
    val action: String?,
    val label: String?,
    val labelBackgroundColors: List<String>?,
    val imageUrls: List<String>,
    val backgroundColors: List<String>,
    val target: RegularHorizontalExtendedTarget
  )

  /**
   * Same fields as the regular horizontal content, but its target type comes from
   * FetchMyAhLaneEntryPointsQuery.
   */
  data class OnEntryPointLargeHorizontalContent(
    val variantType: EntryPointContentVariantType?,
    val title: String?,
    val subtitle: String?,
    val imageUrls: List<String>,
    val backgroundColors: List<String>,
    val target: FetchMyAhLaneEntryPointsQuery.LargeHorizontalTarget
  )

  /**
   * Like the large horizontal content, its target type is declared in
   * FetchMyAhLaneEntryPointsQuery.
   */
  data class OnEntryPointLargeVerticalContent(
    val variantType: EntryPointContentVariantType?,
    val title: String?,
    val subtitle: String?,
    val imageUrls: List<String>,
    val backgroundColors: List<String>,
    val target: FetchMyAhLaneEntryPointsQuery.LargeVerticalTarget
  )

  /**
   * Its target is the RegularHorizontalTarget declared in this class.
   */
  data class OnEntryPointRegularHorizontalContent(
    val variantType: EntryPointContentVariantType?,
    val title: String?,
    val subtitle: String?,
    val imageUrls: List<String>,
    val backgroundColors: List<String>,
    val target: RegularHorizontalTarget
  )

  /**
   * Its target is the RegularVerticalTarget declared in this class, whose type field is named
   * typename.
   */
  data class OnEntryPointRegularVerticalContent(
    val variantType: EntryPointContentVariantType?,
    val title: String?,
    val subtitle: String?,
    val imageUrls: List<String>,
    val backgroundColors: List<String>,
    val target: FetchMyLaneEntryPointsQuery.RegularVerticalTarget
  )

}
