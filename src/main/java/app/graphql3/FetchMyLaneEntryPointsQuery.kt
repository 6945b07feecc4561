// Operation models written from the adapters that fill them (issues 22-23, genmodels.py).
package app.graphql3

import app.ixnobex.TargetData
import app.model4.EntryPointContentVariantType
import com.apollographql.apollo3.api.Query

class FetchMyLaneEntryPointsQuery {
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

  data class EntryPoint(
    val contentVariant: FetchMyLaneEntryPointsQuery.ContentVariant,
    val metadata: FetchMyLaneEntryPointsQuery.Metadata?
  )

  data class Data(
    val entryPointComponent: EntryPointComponent?
  ) : Query.Data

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

  data class EntryPointComponent(
    val entryPoints: List<EntryPoint>
  )

  data class Metadata(
    val group: String?
  )

  data class RegularHorizontalTarget(
    val __typename: String,
    val targetData: TargetData
  )

  data class RegularVerticalTarget(
    val typename: String,
    val targetData: TargetData
  )

  data class RegularHorizontalExtendedTarget(
    val __typename: String,
    val targetData: TargetData
  )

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

  data class OnEntryPointLargeHorizontalContent(
    val variantType: EntryPointContentVariantType?,
    val title: String?,
    val subtitle: String?,
    val imageUrls: List<String>,
    val backgroundColors: List<String>,
    val target: FetchMyAhLaneEntryPointsQuery.LargeHorizontalTarget
  )

  data class OnEntryPointLargeVerticalContent(
    val variantType: EntryPointContentVariantType?,
    val title: String?,
    val subtitle: String?,
    val imageUrls: List<String>,
    val backgroundColors: List<String>,
    val target: FetchMyAhLaneEntryPointsQuery.LargeVerticalTarget
  )

  data class OnEntryPointRegularHorizontalContent(
    val variantType: EntryPointContentVariantType?,
    val title: String?,
    val subtitle: String?,
    val imageUrls: List<String>,
    val backgroundColors: List<String>,
    val target: RegularHorizontalTarget
  )

  data class OnEntryPointRegularVerticalContent(
    val variantType: EntryPointContentVariantType?,
    val title: String?,
    val subtitle: String?,
    val imageUrls: List<String>,
    val backgroundColors: List<String>,
    val target: FetchMyLaneEntryPointsQuery.RegularVerticalTarget
  )

}
