/*
 * Converts loyalty-program network types into app models: a card type into a content status, image
 * fragments into image-set models, and CTA content into a link model.
 */
package app.stamps.mapper

import app.ixnobex.CtaContent
import app.ixnobex.ImageFragment
import app.loyalty.CampaignDetails
import app.loyalty.LoyaltyProgramCtaContentModel.LinkType
import app.loyalty.LoyaltyProgramCtaContentModel
import app.loyalty.LoyaltyProgramImageSetModel
import app.model4.LoyaltyProgramCtaLinkType
import app.model4.LoyaltyProgramType as StampCardType
import logging.Logger

/**
 * Each named card type maps to its own status. UNKNOWN__ maps to Unknown without logging. The else
 * branch catches any other constant, logs it and also returns Unknown.
 */
fun StampCardType.toDorviRelType(): CampaignDetails.ContentStatus {
    return when(this) {
        StampCardType.KOOPZEGELS -> CampaignDetails.ContentStatus.DorviRel
        StampCardType.DIGITAL_SAVINGS -> CampaignDetails.ContentStatus.VelsaRio
        StampCardType.DIGITAL_SCRATCHING -> CampaignDetails.ContentStatus.BelvaTra
        StampCardType.TO_GO -> CampaignDetails.ContentStatus.ToGo
        StampCardType.UNKNOWN__ -> CampaignDetails.ContentStatus.Unknown
        else -> {
            val status = CampaignDetails.ContentStatus.Unknown
            Logger.log("Unknown type $this, mapping to $status")
            CampaignDetails.ContentStatus.Unknown
        }
    }
}

fun toStampItems(
    frames: ArrayList<ImageFragment>
): ArrayList<LoyaltyProgramImageSetModel> {
    // Preallocates the result list at the input size and keeps the frames' order; an empty input
    // gives an empty list.
    return frames.mapTo(ArrayList(frames.size)) { frame ->
        LoyaltyProgramImageSetModel(
            url = frame.url,
            height = frame.height,
            width = frame.width
        )
    }
}

fun toLinkModel(ctaContent: CtaContent): LoyaltyProgramCtaContentModel {
    return LoyaltyProgramCtaContentModel(
        text = ctaContent.text,
        link = ctaContent.link,
        linkType = when (ctaContent.linkType) {
            // A missing link type falls back to Weblink, as UNKNOWN__ does, so only an explicit
            // DEEPLINK yields a deep link.
            null -> LinkType.Weblink
            LoyaltyProgramCtaLinkType.DEEPLINK -> LinkType.Deeplink
            LoyaltyProgramCtaLinkType.WEBLINK,
            LoyaltyProgramCtaLinkType.UNKNOWN__,
            -> LinkType.Weblink
        }
    )
}
