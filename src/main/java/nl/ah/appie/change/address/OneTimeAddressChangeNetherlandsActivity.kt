/*
 * Shows the Netherlands one-time address change screen in Compose. After the base class and
 * ActivityHelper set up the activity, it renders PreviewLambdas.previewLambda() inside the
 * settings-based theme, sized for the current window.
 */
package nl.ah.appie.change.address

import app.windowsize.computeWindowSizeClass
import app.theme5.AppThemeFromSettings
import address.Author
import address.change.PreviewLambdas
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import app.design.utils.ScrollConfigLocal
import app.helpers.ActivityHelper
import app.theme5.AppTheme

class OneTimeAddressChangeNetherlandsActivity : Author() {
    public override fun onCreate(instance: Bundle?) {
        super.onCreate(instance)

        ActivityHelper.setup(this)

        setContent {
            AppThemeFromSettings(computeWindowSizeClass(this)) {
                val value = this@OneTimeAddressChangeNetherlandsActivity

                // This activity is provided as ScrollConfigLocal for everything the preview
                // content composes.
                CompositionLocalProvider(value = ScrollConfigLocal.provides(value), content = {
                    PreviewLambdas.previewLambda()
                })

            }

        }
    }
}
