package model.convert

import app.image.ImageModel
import app.model.BrandModel
import app.model.OriginModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.models.AuthorTypeArg
import app.models.BrandArg
import app.models.ImageArg
import app.models.OriginArg
import app.models.RecipeAuthorArg

/**
 * A null origin, brand or logo stays null; it is not replaced by a default.
 */
fun RecipeAuthorModel.toApiAction(): RecipeAuthorArg {
    return RecipeAuthorArg(
        authorOrigin = origin?.let { origin ->
            OriginArg(
                authorType = when (origin.type) {
                    RecipeAuthorType.OBLAVIK -> AuthorTypeArg.OBLAVIK
                    RecipeAuthorType.ORPHANED -> AuthorTypeArg.ORPHANED
                    RecipeAuthorType.SPONSORED -> AuthorTypeArg.SPONSORED
                    RecipeAuthorType.MEMBER_CREATED -> AuthorTypeArg.MEMBER_CREATED
                    RecipeAuthorType.MEMBER_SCRAPED -> AuthorTypeArg.MEMBER_SCRAPED
                    RecipeAuthorType.FFN -> AuthorTypeArg.FFN
                    RecipeAuthorType.OWN_RECIPE -> AuthorTypeArg.OWN_RECIPE
                },
                name = origin.hostName,
                link = origin.url
            )
        },
        authorBrand = brand?.let { brand ->
            BrandArg(
                name = brand.name,
                logo = brand.logo?.let { logo ->
                    ImageArg(
                        url = logo.url,
                        aspectRatioWidth = logo.width,
                        aspectRatioHeight = logo.height
                    )
                },
                supplierName = brand.supplierName
            )
        }
    )
}

/**
 * Inverse of toApiAction; both must be kept field for field in step so a round trip returns an
 * equal model.
 */
fun RecipeAuthorArg.toDomainAction(): RecipeAuthorModel {
    return RecipeAuthorModel(
        origin = authorOrigin?.let { origin ->
            OriginModel(
                type = when (origin.authorType) {
                    AuthorTypeArg.OBLAVIK -> RecipeAuthorType.OBLAVIK
                    AuthorTypeArg.ORPHANED -> RecipeAuthorType.ORPHANED
                    AuthorTypeArg.SPONSORED -> RecipeAuthorType.SPONSORED
                    AuthorTypeArg.MEMBER_CREATED -> RecipeAuthorType.MEMBER_CREATED
                    AuthorTypeArg.MEMBER_SCRAPED -> RecipeAuthorType.MEMBER_SCRAPED
                    AuthorTypeArg.FFN -> RecipeAuthorType.FFN
                    AuthorTypeArg.OWN_RECIPE -> RecipeAuthorType.OWN_RECIPE
                },
                hostName = origin.name,
                url = origin.link
            )
        },
        brand = authorBrand?.let { brand ->
            BrandModel(
                name = brand.name,
                logo = brand.logo?.let { logo ->
                    ImageModel(
                        url = logo.url,
                        width = logo.aspectRatioWidth,
                        height = logo.aspectRatioHeight
                    )
                },
                supplierName = brand.supplierName
            )
        }
    )
}
