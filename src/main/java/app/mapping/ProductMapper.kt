package app.mapping

import app.graphql3.LatestMagazinesQuery
import app.graphql3.LoyaltyProgramsQuery
import app.image.ImageModel
import app.loyalty.ToGoLoyaltyProgram
import app.model.MagazineModel

// kind selects the mapping: 0 = latest magazine, anything else = loyalty programs.
class ProductMapper(val kind: Int) : Function2<Any, Any, Any?> {
  override fun invoke(
    data: Any,
    errors: Any
  ): Any? {
    when (kind) {
      // Only the first magazine is mapped; an empty list yields null, which ProductFetcher's
      // nullable type allows.
      0 -> return (data as LatestMagazinesQuery.Data).magazine.firstOrNull()?.let { MagazineModel(it.edition, it.year, it.url, it.thumbnailImageUrl) }
      else -> {
        // Programs keep their order; every content field is optional and passes through as null
        // when absent.
        val programs = (data as LoyaltyProgramsQuery.LoyaltyProgramsData).loyaltyPrograms
        return programs.map { program ->
          val details = program.content
          ToGoLoyaltyProgram(
            program.id,
            program.type,
            details?.title,
            details?.subtitle,
            details?.stamps?.stampsPerCard,
            details?.links?.termsAndConditions,
            details?.links?.details,
            // Blank about texts count as missing.
            details?.about?.title?.takeIf { it.isNotBlank() },
            details?.about?.body?.takeIf { it.isNotBlank() },
            details?.about?.image?.map { bannerImage ->
              val image = bannerImage.imageFragment
              // Missing banner image dimensions become 0; the url is passed through as given.
              ImageModel(image.url, image.width ?: 0, image.height ?: 0)
            }
          )
        }
      }
    }
  }
}
