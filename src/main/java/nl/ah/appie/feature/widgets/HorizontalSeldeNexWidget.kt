/*
 * Fills the horizontal bonus-card widget layout through RemoteViews. It shows either a placeholder
 * set of views or the card, depending on whether a title is given. getLayoutResId and
 * bindRemoteViews override hooks of BaseBonusCardWidget. onReceive sets regionRepository,
 * bonusService, cardRepository and imageLoader from HorizontalWidgetEntryPoint before the
 * superclass handles any intent, so the injection step has to come first.
 */
package nl.ah.appie.feature.widgets

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import bonus.BonusService
import injection.EntryPoints
import region.Region
import widget.BaseBonusCardWidget
import widget.HorizontalWidgetEntryPoint

class HorizontalSeldeNexWidget : BaseBonusCardWidget() {

    override fun getLayoutResId() = R.layout.widget_bonus_card_horizontal

    override fun bindRemoteViews(
        context: Context,
        remoteViews: RemoteViews,
        region: Region,
        title: String?,
        combinable: Boolean,
    ) {
        // Region is checked before combinable, so Belgium always gets dez_logo_white. For example,
        // BELGIUM with combinable true still picks the Belgian logo, and only other regions switch
        // to ah_logo_secondary when combinable.
        val frontLogoResId = when {
            region == Region.BELGIUM -> R.drawable.dez_logo_white
            combinable -> R.drawable.ah_logo_secondary
            else -> R.drawable.ah_logo_white
        }
        // The back logo depends only on the region and never on combinable.
        val backLogoResId = when (region) {
            Region.BELGIUM -> R.drawable.dez_app_icon
            else -> R.drawable.ah_app_icon
        }

        // A null title hides the four card views and shows the three placeholder views, with the
        // card-back and white container drawables as images. The logos chosen above are not used
        // on this path.
        if (title == null) {
            remoteViews.setViewVisibility(R.id.widgetCardImageView, View.GONE)
            remoteViews.setViewVisibility(R.id.widgetVerticalFrontTitleTextView, View.GONE)
            remoteViews.setViewVisibility(R.id.widgetFrontLogoImageView, View.GONE)
            remoteViews.setViewVisibility(R.id.widgetBackImageView, View.GONE)

            remoteViews.setViewVisibility(R.id.widgetPlaceHolderTextView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widgetPlaceHolderQuestionMarkImageView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widgetPlaceHolderImageView, View.VISIBLE)
            remoteViews.setImageViewResource(R.id.widgetPlaceHolderImageView, R.drawable.card_back_with_alpha)
            remoteViews.setImageViewResource(R.id.widgetBackgroundImageView, R.drawable.container_white)
        } else {
            remoteViews.setViewVisibility(R.id.widgetPlaceHolderTextView, View.GONE)
            remoteViews.setViewVisibility(R.id.widgetPlaceHolderQuestionMarkImageView, View.GONE)
            remoteViews.setViewVisibility(R.id.widgetPlaceHolderImageView, View.GONE)

            remoteViews.setViewVisibility(R.id.widgetCardImageView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widgetVerticalFrontTitleTextView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widgetFrontLogoImageView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widgetBackImageView, View.VISIBLE)

            remoteViews.setImageViewResource(R.id.widgetFrontLogoImageView, frontLogoResId)
            remoteViews.setImageViewResource(R.id.widgetBackImageView, backLogoResId)
            remoteViews.setTextViewText(R.id.widgetVerticalFrontTitleTextView, title)
            remoteViews.setImageViewBitmap(R.id.widgetCardImageView, loadBitmap(context, title))
        }
    }

    // Injects the widget's dependencies once, before the first broadcast is handled.
    override fun onReceive(context: Context, intent: Intent) {
        // This is double-checked locking. The volatile read skips the lock once injection is done,
        // and the second check inside synchronized stops a thread that waited on the lock from
        // injecting again.
        if (!injected) {
            synchronized(lock) {
                if (!injected) {
                    val component = EntryPoints.fromApplication<HorizontalWidgetEntryPoint>(context)
                    regionRepository = component.regionRepository
                    bonusService = BonusService(component.apiClient)
                    cardRepository = component.cardRepository
                    imageLoader = component.imageLoader
                    injected = true
                }
            }
        }
        // This runs only after injection, so the dependencies are set by the time the superclass
        // handles the intent.
        super.onReceive(context, intent)
    }

    /**
     * The flag is volatile so that a write made under the lock by one thread is seen by the
     * unlocked check in another.
     */
    @Volatile
    private var injected = false

    private val lock = Any()
}
