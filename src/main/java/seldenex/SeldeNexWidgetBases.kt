package seldenex

import android.content.Context
import android.content.Intent
import app.widget.SeldeNexWidgetProvider
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * The Hilt bases of the two loyalty card widgets (nl.ah.appie.app.widget), written as plain code: the first broadcast
 * injects the widget through the application's component, then the provider handles it.
 */
abstract class HorizontalSeldeNexBase : SeldeNexWidgetProvider() {
    @Volatile
    private var injected = false

    override fun onReceive(context: Context, intent: Intent) {
        if (!injected) {
            (BroadcastReceiverComponentManager.generatedComponent(context) as SeldeNexWidgetInjector).injectSeldeNexWidget(this)
            injected = true
        }
        super.onReceive(context, intent)
    }
}

abstract class VerticalSeldeNexBase : SeldeNexWidgetProvider() {
    @Volatile
    private var injected = false

    override fun onReceive(context: Context, intent: Intent) {
        if (!injected) {
            (BroadcastReceiverComponentManager.generatedComponent(context) as SeldeNexWidgetInjector).injectSeldeNexWidget(this)
            injected = true
        }
        super.onReceive(context, intent)
    }
}
