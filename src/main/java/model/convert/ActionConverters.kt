/*
 * Converts recipe author data between the app's model types and the API argument types, in both
 * directions, copying each field one to one. Origin, brand and a brand's logo are nested and
 * optional. Each is rebuilt only when present and stays null otherwise. The two functions mirror
 * each other, so a round trip gives the same field values back.
 */
package model.convert

import app.image.ImageModel
import app.model.BrandModel
import app.model.OriginModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.models.OriginType as AuthorTypeArg
import app.models.BrandArg
import app.models.ImageArg
import app.models.OriginArg
import app.models.RecipeAuthorArg

/**
 * Builds the API form from the model. Nothing is validated or defaulted, so host name, url, brand
 * name, supplier name and logo sizes pass through exactly as they are.
 */
fun RecipeAuthorModel.toApiAction(): RecipeAuthorArg {
    return RecipeAuthorArg(
        originArg = origin?.let { origin ->
            OriginArg(
                type = when (origin.type) {
                    RecipeAuthorType.OBLAVIK -> AuthorTypeArg.OBLAVIK
                    RecipeAuthorType.ORPHANED -> AuthorTypeArg.ORPHANED
                    RecipeAuthorType.SPONSORED -> AuthorTypeArg.SPONSORED
                    RecipeAuthorType.MEMBER_CREATED -> AuthorTypeArg.MEMBER_CREATED
                    RecipeAuthorType.MEMBER_SCRAPED -> AuthorTypeArg.MEMBER_SCRAPED
                    RecipeAuthorType.FFN -> AuthorTypeArg.FFN
                    RecipeAuthorType.OWN_RECIPE -> AuthorTypeArg.OWN_RECIPE
                    RecipeAuthorType.MEMBER_ALLROUNDER -> AuthorTypeArg.MEMBER_ALLROUNDER
                },
                hostName = origin.hostName,
                url = origin.url
            )
        },
        brandArg = brand?.let { brand ->
            BrandArg(
                name = brand.name,
                logoArg = brand.logo?.let { logo ->
                    ImageArg(
                        url = logo.url,
                        width = logo.width,
                        height = logo.height
                    )
                },
                supplierName = brand.supplierName
            )
        }
    )
}

/**
 * Inverse of toApiAction, with the same null handling: a missing origin, brand or logo yields a
 * null field, never an empty object.
 */
fun RecipeAuthorArg.toDomainAction(): RecipeAuthorModel {
    return RecipeAuthorModel(
        origin = originArg?.let { origin ->
            OriginModel(
                type = when (origin.type) {
                    AuthorTypeArg.OBLAVIK -> RecipeAuthorType.OBLAVIK
                    AuthorTypeArg.ORPHANED -> RecipeAuthorType.ORPHANED
                    AuthorTypeArg.SPONSORED -> RecipeAuthorType.SPONSORED
                    AuthorTypeArg.MEMBER_CREATED -> RecipeAuthorType.MEMBER_CREATED
                    AuthorTypeArg.MEMBER_SCRAPED -> RecipeAuthorType.MEMBER_SCRAPED
                    AuthorTypeArg.FFN -> RecipeAuthorType.FFN
                    AuthorTypeArg.OWN_RECIPE -> RecipeAuthorType.OWN_RECIPE
                    AuthorTypeArg.MEMBER_ALLROUNDER -> RecipeAuthorType.MEMBER_ALLROUNDER
                },
                hostName = origin.hostName,
                url = origin.url
            )
        },
        brand = brandArg?.let { brand ->
            BrandModel(
                name = brand.name,
                logo = brand.logoArg?.let { logo ->
                    ImageModel(
                        url = logo.url,
                        width = logo.width,
                        height = logo.height
                    )
                },
                supplierName = brand.supplierName
            )
        }
    )
}
