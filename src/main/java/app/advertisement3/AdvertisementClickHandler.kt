package app.advertisement3

import com.eldevex.albertheijn.R

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.mapping3.parseWebShopItemId
import app.models.Destination
import app.navigation8.IntentFactory
import app.navigation8.activityViewIntent
import app.navigation8.httpViewIntent
import app.navigation8.IntentFactory as AppIntentFactory
import advertisement3.AdActionType
import advertisement3.AdvertisementModel
import logging.Logger
import app.deeplink.DeepLinkHost

internal class AdvertisementClickHandler(
    activityIntentFactory: AppIntentFactory
) {
    private val intentFactory: IntentFactory = activityIntentFactory

    fun onAdvertisementClick(
        advertisementModel: AdvertisementModel,
        activity: Activity
    ) {
        val action = advertisementModel.action
        // The null branch exists for the when expression's type; no branch below yields null
        // directly, only the factory calls might.
        val intent: Intent? = when (action.type) {
            AdActionType.THEME_PAGE -> intentFactory.createQueryIntent(
                action.payload,
                Destination.MarketingDestination.instance
            )
            AdActionType.SEARCH -> intentFactory.createTimestampIntent(action.payload.parseWebShopItemId())
            AdActionType.PRODUCT -> intentFactory.createNameIntent(action.payload)
            AdActionType.RECIPE -> {
                val id = action.payload.toLongOrNull()
                if (id == null) {
                    Logger.tag("AdvertisementClickHandler")
                    Logger.d("Can't parse recipe id from this payload ${action.payload}")
                    // Returns without navigating, so an unparseable recipe id is logged and the
                    // click is ignored.
                    return
                } else {
                    intentFactory.createIdIntent(id)
                }
            }
            AdActionType.DEEPLINK -> activity.activityViewIntent(Uri.parse(action.payload))
            AdActionType.UNKNOWN -> httpViewIntent(Uri.parse(action.payload))
            AdActionType.WEB_PAGE -> activity.activityViewIntent(Uri.parse(action.payload))
        }

        if (intent != null) {
            try {
                // Deep links go through the host so it can route them in-app; intent.data is the
                // parsed payload URI.
                if (activity is DeepLinkHost && action.type == AdActionType.DEEPLINK) {
                    val isTopParent = false
                    activity.openDeepLink(intent.data.toString(), isTopParent)
                } else {
                    activity.startActivity(intent)
                }
                // The slide animation applies only to recipes and must follow startActivity to
                // affect that transition.
                if (action.type == AdActionType.RECIPE) {
                    activity.overridePendingTransition(
                        R.anim.slide_from_right,
                        R.anim.slide_to_left
                    )
                }
            } catch (activityNotFound: ActivityNotFoundException) {
                Logger.tag("AdvertisementClickHandler")
                Logger.error(activityNotFound, "Failed to open ad $intent with data ${intent.data}")
            }
        }
    }
}
