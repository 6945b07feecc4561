/*
 * Turns CMS header query data into a CmsHeaderModel. It returns null when the mobile component or
 * its proposition-header part is missing.
 */
package app.billing.api

import app.graphql3.Address2 as GetCmsHeaderQuery
import app.subscription.models.CmsHeaderModel

class DetailsTransformer: Function2<GetCmsHeaderQuery.Data, List<Any>, CmsHeaderModel?> {

    override fun invoke(
        data: GetCmsHeaderQuery.Data,
        sources: List<Any>
    ): CmsHeaderModel? {
        // Each image entry goes through toLineItem. A missing sticker list gives a null
        // stickerImage, while the landscape and portrait lists are always mapped.
        return data
            .contentCMSMobileComponent
            ?.onContentMobilePropositionHeader
            ?.let {
                CmsHeaderModel(
                    title = it.title,
                    subtitle = it.subtitle,
                    stickerImage = it.sticker?.map { toLineItem(it.contentMobileImageSetBasic) },
                    landscapeImage = it.landscapeImage.map { toLineItem(it.contentMobileImageSetBasic) },
                    portraitImage = it.portraitImage.map { toLineItem(it.contentMobileImageSetBasic) },
                )
            }
    }

}
