/*
 * Shows the Belgian one-time address change screen in Compose. After the base class and
 * ActivityHelper set up the activity, it renders AddressScreenLambdas.screenLambda() inside the
 * settings-based theme, sized for the current window.
 */
package nl.ah.appie.change.address

import app.windowsize.computeWindowSizeClass
import app.theme5.AppThemeFromSettings
import address.change.AddressScreenLambdas
import address.DiscountMember
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import app.design.utils.ScrollConfigLocal
import app.helpers.ActivityHelper
import app.theme5.AppTheme

class OneTimeAddressChangeBelgiumActivity : DiscountMember() {
    public override fun onCreate(instance: Bundle?) {
        super.onCreate(instance)

        ActivityHelper.setup(this)

        setContent {
            AppThemeFromSettings(computeWindowSizeClass(this)) {
                val value = this@OneTimeAddressChangeBelgiumActivity

                // The activity itself is provided as ScrollConfigLocal, so the screen content
                // reads its scroll setup from it.
                CompositionLocalProvider(value = ScrollConfigLocal.provides(value), content = {
                    AddressScreenLambdas.screenLambda()
                })

            }

        }
    }
}
