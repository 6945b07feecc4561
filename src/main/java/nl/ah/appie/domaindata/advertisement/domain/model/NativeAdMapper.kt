/*
 * Turns a loaded native ad into an AdvertisementModel of type MMI by reading its text assets by
 * key. Title and Action must be present and the action must start with a known prefix, otherwise
 * AdInvalidException is thrown. Caption, CreativeId, LineItemId and the image URL fall back to
 * empty strings. An optional TextColor name is mapped to a color resource and then resolved to a
 * color int through the supplied resolver. Tracking is delegated to callbacks that only log the
 * creative id.
 */
package nl.ah.appie.domaindata.advertisement.domain.model

import com.eldevex.albertheijn.R

import advertisement3.AdActionType
import advertisement3.AdType
import advertisement3.AdvertisementAction
import advertisement3.AdvertisementModel
import advertisement3.TrackingConfig
import android.os.RemoteException
import android.util.Log
import color.ColorResToColorIntResolver
import com.google.android.gms.internal.ads.Qi_2
import com.google.android.gms.internal.ads.Vi_2
import com.google.android.gms.internal.ads.im_2
import logging.FirebaseLogger

private const val TAG = "NativeAdMapper"

private const val TITLE = "Title"
private const val CAPTION = "Caption"
private const val CREATIVE_ID = "CreativeId"
private const val ACTION = "Action"
private const val TEXT_COLOR = "TextColor"
private const val IMAGE = "Image"

private const val TEXT_COLOR_ORANGE = "aardbei"
private const val TEXT_COLOR_GREEN = "avocado"
private const val TEXT_COLOR_GREEN_2 = "pistache"
private const val TEXT_COLOR_BLUE = "drop"
private const val TEXT_COLOR_LIGHTBLUE = "mokka"
private const val TEXT_COLOR_WHITE = "wit"
private const val TEXT_COLOR_YELLOW = "bonus"

/**
 * Declared so that Java callers see that a missing title or action, or an unrecognised action,
 * aborts the mapping.
 */
@Throws(AdLoadFailedException.AdInvalidException::class)
fun Vi_2.toAd(
    colorResToColorIntResolver: ColorResToColorIntResolver
): AdvertisementModel {
    val title = getRequiredField(this, TITLE)
        ?: throw AdLoadFailedException.AdInvalidException()

    // Read directly rather than through getRequiredField, so a missing caption is neither reported
    // nor fatal.
    val caption: String =
        this.a("Caption")?.toString() ?: ""
    val creativeId: String =
        this.a("CreativeId")?.toString() ?: ""
    val lineItemId: String =
        this.a("LineItemId")?.toString() ?: ""
    val image = this.getImage()
    val imageUrl: String =
        image?.b?.toString() ?: ""
    val actionData = getRequiredField(this, ACTION)
        ?: throw AdLoadFailedException.AdInvalidException()

    val action: AdvertisementAction =
        actionData.parseActionOrNull()
            ?: throw AdLoadFailedException.AdInvalidException()

    // Goes through getRequiredField, so a missing color is logged but only leaves textColor null;
    // an unknown color name also gives null.
    val textColorResId =
        getRequiredField(this, TEXT_COLOR)
            ?.toTextColorResourceIdOrNull()

    val textColor = textColorResId?.let(colorResToColorIntResolver::invoke)

    // eventId joins title and caption, so the title "Kaas" with no caption gives "Kaas". The
    // callbacks look up the creative id again each time they are invoked.
    return AdvertisementModel(
        title = title,
        action = action,
        adId = creativeId,
        lineItemId = lineItemId,
        caption = caption,
        imageUrl = imageUrl,
        adType = AdType.MMI,
        textColor = textColor,
        trackingConfig = TrackingConfig.DelegatedTracking(
            eventId = title + caption,
            onImpression = {
                Log.d(TAG, "native_impression_cb: creativeId: ${this.a(CREATIVE_ID)}")
            },
            onClick = {
                Log.d(TAG, "native_click_cb: creativeId: ${this.a(CREATIVE_ID)}")
            }
        )
    )
}

private fun Vi_2.getImage(): Qi_2? {
    // A RemoteException from the lookup gives null, which leaves imageUrl empty instead of failing
    // the ad.
    return try {
        this.a.p0(IMAGE)?.let { Qi_2(it) }
    } catch (e: RemoteException) {
        im_2.e("", e)
        null
    }
}

private fun String.parseActionOrNull(): AdvertisementAction? {
    val actionPattern = mapOf(
        "product=" to (AdActionType.PRODUCT),
        "recipe=" to (AdActionType.RECIPE),
        "search=" to (AdActionType.SEARCH),
        "themePage=" to (AdActionType.THEME_PAGE)
    )

    // Prefixes are tried in the map's insertion order, ignoring case. The text after the first
    // matching prefix becomes the target, so "Recipe=42" gives RECIPE with "42". If no prefix
    // matches, the result is null.
    return actionPattern.entries
        .firstNotNullOfOrNull { (prefix, actionType) ->
            if (this.startsWith(prefix, ignoreCase = true)) {
                AdvertisementAction(actionType, this.substring(prefix.length))
            } else {
                null
            }
        }
}

/**
 * Matching is exact and case-sensitive, and any other name returns null.
 */
private fun String.toTextColorResourceIdOrNull(): Int? =
    when (this) {
        TEXT_COLOR_WHITE -> R.color.white
        TEXT_COLOR_YELLOW -> R.color.bonus
        TEXT_COLOR_BLUE -> R.color.drop
        TEXT_COLOR_GREEN -> R.color.avocado
        TEXT_COLOR_GREEN_2 -> R.color.pistache
        TEXT_COLOR_ORANGE -> R.color.aardbei
        TEXT_COLOR_LIGHTBLUE -> R.color.mokka
        "vanille" -> R.color.vanille
        "chocolade" -> R.color.chocolade
        "walnoot" -> R.color.chocolade
        "braam" -> R.color.braam
        "ah" -> R.color.ah
        "water" -> R.color.water
        "salmiak" -> R.color.white
        else -> null
    }

/**
 * Reads a text asset of the ad and reports it when it is missing.
 */
fun getRequiredField(
    nativeAd: Vi_2,
    fieldName: String
): String? {
    val content = nativeAd.a(fieldName)?.toString()
    // Only reports the missing field; each caller decides whether a null result is fatal.
    if (content == null) {
        FirebaseLogger.log(Exception("Missing required field $fieldName! ad=$nativeAd"))
    }
    return content
}
