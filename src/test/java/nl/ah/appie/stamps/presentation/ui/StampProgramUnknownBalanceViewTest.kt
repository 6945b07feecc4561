/*
 * Inflates the unknown-balance stamp view with the app theme and checks that it adds exactly one
 * direct child, so its content is not inflated twice.
 */
package nl.ah.appie.stamps.presentation.ui

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StampProgramUnknownBalanceViewTest {

    @Test
    fun showsItsCardContentOnce() {
        // The wrapper gives the view AppTheme so its layout's theme attributes can resolve.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val view = StampProgramUnknownBalanceView(context, null)

        assertEquals(1, view.childCount)
    }
}
