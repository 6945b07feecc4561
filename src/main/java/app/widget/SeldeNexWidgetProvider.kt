/*
 * Base for home-screen widgets that show a barcode. onUpdate builds remote views for each widget
 * id from the injected sources, and a subclass supplies the layout and binds the content. The
 * injected fields must be set before onUpdate runs, or lateinit access throws. WidgetBroadcaster
 * triggers onUpdate by broadcasting the standard update action. createBarcodeBitmap renders a
 * barcode for subclasses to use.
 */
package app.widget

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.WindowManager
import android.widget.RemoteViews
import app.helpers.getWindowSize
import app.member.holder.GetSeldeNexNumberUseCase
import app.models.SelectionOption
import app.navigation.launchers.CardTypeIntentFactory
import app.premium.domain.MemberRepositoryHolder
import app.region.Region
import app.region.RegionRepository
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import javax.inject.Inject
import com.eldevex.albertheijn.R
import nl.ah.appie.member.domain.model.MembershipModel

abstract class SeldeNexWidgetProvider : AppWidgetProvider() {

    @Inject
    lateinit var regionRepository: RegionRepository
    @Inject
    lateinit var shouldShowPremiumBenefitsBannerUseCase: MemberRepositoryHolder
    @Inject
    lateinit var getSeldeNexNumberUseCase: GetSeldeNexNumberUseCase
    @Inject
    lateinit var myCardsLauncherImpl: CardTypeIntentFactory

    abstract fun getLayoutId(): Int

    /**
     * Barcode, premium state and region are read again for every id. Each widget gets the same
     * click target, built from the intent for AhOption.
     */
    final override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appwidgetId in appWidgetIds) {
            val widget = RemoteViews(context.packageName, getLayoutId())
            val barcode = getSeldeNexNumberUseCase.getSeldeNexNumber()
            val isPremium = shouldShowPremiumBenefitsBannerUseCase.memberRepository.dataSource.value.hasMembership(MembershipModel.PREMIUM)

            bindContent(context, widget, regionRepository.getRegion(), barcode, isPremium)

            // Request code 0 and an equal intent on each pass yield one shared PendingIntent.
            // FLAG_IMMUTABLE is required from Android 12 (S) on, and older versions get no flags.
            val clickWidgetPendingIntent = PendingIntent.getActivity(
                context,
                0,
                myCardsLauncherImpl.createIntent(listOf(SelectionOption.AhOption.instance)),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
            widget.setOnClickPendingIntent(R.id.widget_seldenex_container, clickWidgetPendingIntent)

            appWidgetManager.updateAppWidget(appwidgetId, widget)
        }
    }

    abstract fun bindContent(context: Context, widget: RemoteViews, region: Region, barcode: String?, isPremium: Boolean)

    companion object {
        // Width is the larger window side and height is 1, so a 1080x2400 window gives a 2400x1
        // bitmap. The string must be valid EAN-13 input or the encoder throws.
        fun createBarcodeBitmap(context: Context, barcode: String): Bitmap {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowSize = windowManager.getWindowSize()
            return BarcodeEncoder().encodeBitmap(
                barcode,
                BarcodeFormat.EAN_13,
                windowSize.x.coerceAtLeast(windowSize.y),
                1
            )
        }
    }

    object WidgetBroadcaster {
        fun sendUpdateBroadcast(application: Application, widgetProviderClass: Class<*>) {
            val appWidgetManager = AppWidgetManager.getInstance(application)

            val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(application, widgetProviderClass))
            // With no placed widgets of that class, nothing is sent.
            if (widgetIds.isEmpty()) return

            val updateIntent = Intent(application, widgetProviderClass).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
            }
            application.sendBroadcast(updateIntent)
        }
    }
}
