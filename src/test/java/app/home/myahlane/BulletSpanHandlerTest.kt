/*
 * Passes a platform BulletSpan through BulletSpanHandler and checks that it returns the app's
 * BulletSpan, with a leading margin taken from the card's bullet dimension resources.
 */
package app.home.myahlane

import android.content.Context
import android.text.style.BulletSpan
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.text5.BulletSpan as AppBulletSpan

/** A description's bullet is swapped for the app's own bullet, sized from the card's bullet dimensions. */
@RunWith(RobolectricTestRunner::class)
class BulletSpanHandlerTest {

    @Test
    fun bulletIsReplacedByTheAppBulletOfTheCardDimensions() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val gap = context.resources.getDimensionPixelSize(R.dimen.discovery_card_benefit_bullet_gap_width)
        val radius = context.resources.getDimensionPixelSize(R.dimen.discovery_card_benefit_bullet_radius)

        // The platform span's gap of 3 does not set the result; the second argument, 1, is passed
        // as it stands.
        val span = BulletSpanHandler(context, 1).invoke(BulletSpan(3)) as AppBulletSpan

        // The margin is the bullet's diameter plus the gap; a radius of 4 px and a gap of 8 px
        // would give 2 × 4 + 8 = 16.
        assertEquals(2 * radius + gap, span.getLeadingMargin(true))
    }
}
