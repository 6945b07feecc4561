/*
 * Signs the test member in at StandInBackend, opens list fl-2 in a ListDetailFragment hosted by a
 * FlowScreenHost activity, and drives the options sheet through its rename and delete rows. Work
 * runs partly on Dispatchers.IO and partly on Robolectric's paused main looper, so idleUntil
 * alternates draining the looper and sleeping until a condition holds or 20 seconds pass. Sign-in
 * has to finish before the fragment loads the list. The backend runs once for the whole class, and
 * its URL is published as a system property.
 */
package favorites.list

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.dialog3.EditTextDialogFragment
import app.oauth.token.LoginCredentials
import app.selnonia.FlowScreenHost
import app.ui.home.DeleteConfirmationDialogFragment
import app.ui.home.HomeFragment
import backend.StandInBackend
import com.eldevex.albertheijn.R
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import lists.ListDetailFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sharedlist.viewdata.SharedListState

/**
 * A favourite list's options (the app bar's menu): the sheet's rename opens the rename dialog with the list's name, whose
 * result renames the list (a result without a name is ignored); its
 * delete asks for confirmation, and the confirmed delete removes the list at the stand-in backend (data/member.json
 * favoriteLists "fl-2", the test member signed in).
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteListOptionsTest {

    /**
     * Returns at the deadline even when done is still false, so callers assert afterwards and fail
     * with a message instead of hanging.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        // Draining the main looper runs posted main-thread work, and the sleep gives IO threads
        // time to deliver their results.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The sheet's row [index] (0 rename, 1 delete), tapped. */
    private fun tapOption(fragment: FavoriteListFragment, index: Int) {
        (fragment.screenViewProvider as FavoriteListViewModel).onMenuClicked()
        // The sheet is added asynchronously, so this waits until the tagged fragment exists before
        // using its view.
        idleUntil { fragment.childFragmentManager.findFragmentByTag("FavoriteListBottomSheetFragment") is HomeFragment }
        val sheet = fragment.childFragmentManager.findFragmentByTag("FavoriteListBottomSheetFragment") as HomeFragment
        // The rows are the children of items_wrapper in display order, which is what index picks.
        sheet.requireView().findViewById<ViewGroup>(R.id.items_wrapper).getChildAt(index).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun renameOpensTheDialogAndConfirmedDeleteRemovesTheList() {
        // The application is cast through Hilt's GeneratedComponentManager to reach AppComponent.
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // A sign-in code from StandInBackend, exchanged below for the member's session.
        val code = standIn!!.signInCode()
        @Suppress("OPT_IN_USAGE")
        val signedIn = GlobalScope.async(Dispatchers.IO) {
            component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code)
        }
        idleUntil { signedIn.isCompleted }
        // setup takes the activity through create, start and resume so that fragments can be
        // committed to it.
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val fragment = component.createFragmentNavigator().listDetail("fl-2") as ListDetailFragment
            // commitNow attaches the fragment synchronously, so its view model is available on the
            // next line.
            controller.get().supportFragmentManager.beginTransaction().add(fragment, "favoriteList").commitNow()
            val viewModel = fragment.screenViewProvider as FavoriteListViewModel
            // Collecting viewState in the view model's own scope keeps it active for the rest of
            // the test.
            viewModel.viewState.launchIn(viewModel.viewModelScope)
            idleUntil { viewModel.viewState.value !is SharedListState.Loading }

            tapOption(fragment, 0)
            val rename = fragment.childFragmentManager.findFragmentByTag("favorite_list_rename_list_dialog") as EditTextDialogFragment
            // The dialog's input is prefilled with the list's current name from the backend.
            assertEquals("Ontbijt", rename.binding!!.input.text.toString())
            // A result bundle without a name comes first; it is ignored, so renameState stays
            // null.
            fragment.childFragmentManager.setFragmentResult("editTextDialogRequestKey", bundleOf())
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(viewModel.renameState.value)
            // Next comes a result carrying the new name under the dialog's result key, which
            // starts the rename.
            fragment.childFragmentManager.setFragmentResult("editTextDialogRequestKey", bundleOf("editTextDialogResult" to "Lunch"))
            // renameState becomes non-null once the rename has an outcome; the assertion after it
            // fails if the deadline ran out first.
            idleUntil { viewModel.renameState.value != null }
            assertTrue(viewModel.renameState.value != null)
            // Dismissed before the sheet is opened again for the delete row.
            rename.dismissNow()

            tapOption(fragment, 1)
            // Tapping delete only opens this confirmation; the delete starts when its positive
            // button is clicked.
            val confirmation = fragment.childFragmentManager.findFragmentByTag("favorite_list_delete_list_dialog") as DeleteConfirmationDialogFragment
            (confirmation.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The list is gone: the list, loaded again after the delete, fails.
            idleUntil { viewModel.viewState.value is SharedListState.Error }
            // The message shows the actual state if the wait timed out.
            assertTrue("${viewModel.viewState.value}", viewModel.viewState.value is SharedListState.Error)
        } finally {
            // Runs even when an assertion fails, so the activity is always torn down.
            controller.pause().stop().destroy()
        }
    }

    companion object {
        /**
         * Shared by the whole class; set only between startBackend and stopBackend.
         */
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data property, or from stubs/backend/data
            // relative to the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The base URL is published as a system property, where the app's clients pick it up.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stops the server, forgets it and removes the property, so later classes do not find
            // the URL of a stopped backend.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
