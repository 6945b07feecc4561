/*
 * Builds the consent screen model from CMS opt-in content and the member's stored consents, and
 * offers two mappers that discard their input. None of the mappers reads the GraphQL error list.
 */
package app.mapping

import com.apollographql.apollo3.api.Error

import app.graphql3.GetConsentContentQuery
import app.graphql3.UpdateRecipeWithCategoriesMutation
import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition
import consent3.ConsentContent
import consent3.ConsentType
import nl.ah.appie.framework.network.error.RequestException

object ConsentMapper {
    /**
     * Returns Unit whatever the mutation returned, for calls whose payload is not used.
     */
    val unitMapper: (UpdateRecipeWithCategoriesMutation.Data, List<Error>) -> Unit =
        { _, _ -> }

    val smallProductCardScrollMapper: (ItemRelativePosition, SmallProductCardViewData) -> Unit = { _, _ -> }

    /**
     * Both member and contentOptIn must be present, otherwise a RequestException is thrown. The
     * inner let always yields a value, so the elvis at the end fires only for those two nulls.
     */
    val consentContentMapper: (GetConsentContentQuery.Data, List<Error>) -> ConsentContent =
        { data, _ ->
            data.member?.let { justMember ->
                data.contentOptIn?.let { contentOptIn ->
                    //Consent title
                    val title = contentOptIn.title
                    //Consent description
                    val description = contentOptIn.mobileIntroduction

                    //Consent opt in #1
                    val optInDescription = contentOptIn.mobileClosingText
                    // Takes the first opt-in whose id matches the consent code. If none matches or
                    // its mobileText is null, the whole mapping throws instead of showing partial
                    // text.
                    val optInText1 = contentOptIn.optIns.firstOrNull {
                        it?.id == ConsentType.OFFSITE_MONETIZATION_USE.code
                    }?.mobileText ?: throw RequestException("CMS call did not return the consentType we are expecting")

                    //Consent opt in #2
                    val optInText2 = contentOptIn.optIns.firstOrNull {
                        it?.id == ConsentType.OFFSITE_MONETIZATION_SHARE.code
                    }?.mobileText ?: throw RequestException("CMS call did not return the consentType we are expecting")

                    // Already optIn?
                    val hasOptIn1 = justMember.consents.items?.firstOrNull {
                        // A missing consents.items list, no matching code or a null granted all
                        // count as not opted in. For example, an empty items list gives false for
                        // both flags.
                        it?.code == ConsentType.OFFSITE_MONETIZATION_USE.code
                    }?.granted ?: false
                    val hasOptIn2 = justMember.consents.items?.firstOrNull {
                        it?.code == ConsentType.OFFSITE_MONETIZATION_SHARE.code
                    }?.granted ?: false

                    ConsentContent(
                        title = title,
                        introduction = description,
                        closing = optInDescription,
                        offsiteMonetizationUseDataText = optInText1,
                        offsiteMonetizationShareDataText = optInText2,
                        isOffsiteMonetizationUseDataOn = hasOptIn1,
                        isOffsiteMonetizationShareDataOn = hasOptIn2
                    )
                }
            } ?: throw RequestException("CMS call did not return a member or contentOptIn")
        }
}
