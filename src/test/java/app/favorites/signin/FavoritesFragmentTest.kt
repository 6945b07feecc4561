/*
 * Attaches FavoritesFragment to a FlowScreenHost, navigates with NavigationAction.Login, and reads
 * the class of the started activity. It then hands a cancelled ActivityResult to
 * SignInResultHandler. The view model's state is expected to carry a failure snackbar in its
 * sortOrder field.
 */
package app.favorites.signin

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.navigation7.NavigationAction
import app.selnonia.FlowScreenHost
import app.settings.SnackbarData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The previously bought products' sign-in: its login opens the login screen, and a sign-in left unfinished says so. */
@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentTest {

    @Test
    fun loginOpensTheLoginAndAnUnfinishedSignInShowsTheFailure() {
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        val activity = controller.get()
        val fragment = FavoritesFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "pbo").commitNow()

        fragment.navigate(NavigationAction.Login)
        // Idling lets the navigation start the activity before nextStartedActivity is read.
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivity
        SignInResultHandler(fragment).onActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))
        // Both results are captured before the controller tears the activity down, and the
        // assertions run only after that.
        val message = fragment.viewModel.state.value.sortOrder
        controller.pause().stop().destroy()

        assertEquals("nl.ah.appie.login.LoginActivity", started.component?.className)
        assertTrue(message is SnackbarData.Failure)
    }
}
