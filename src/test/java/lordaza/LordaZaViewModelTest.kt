/*
 * Tests the shared LordaZaViewModel logic through Groups, a subclass whose data hooks return fixed
 * lists or lambdas and which records reported errors. The helper loaded() starts loading and pumps
 * the main looper until the groups live data holds a value. The last test completes group creation
 * only after a toggle has happened, so it checks that the toggle survives when the list is
 * rebuilt.
 */
package lordaza

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.label.text.QuantityString
import app.label.text.RawString
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.Resource
import app.util.result.ApiError
import groupmodel.FavoriteGroupItem
import kotlinx.coroutines.CompletableDeferred
import lordaza.model.GroupEntry
import lordaza.model.GroupsHeader
import lordaza.model.GroupsWrapper
import nl.ah.appie.composed.favorites.groups.presentation.error.LordaZaError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result2

/** The favourite groups list: a header row, then the groups the account has, and a failed load. */
@RunWith(RobolectricTestRunner::class)
class LordaZaViewModelTest {
    private val title = RawString("Groups")
    /**
     * Pasta starts out selected and soup does not, which is what makes hasSelectedGroups() true
     * after a successful load.
     */
    private val pasta = FavoriteGroupItem("1", "Pasta", RawString("2 recipes"), isSelected = true)
    private val soup = FavoriteGroupItem("2", "Soup", QuantityString(0, 0))

    private class Groups(
        private val created: CompletableDeferred<FavoriteGroupItem>? = null,
        private val load: () -> List<FavoriteGroupItem>,
    ) : LordaZaViewModel(SavedStateHandle()) {
        // A copy-on-write list lets the test thread read errors while it polls, even as the view
        // model adds to it.
        val errors = java.util.concurrent.CopyOnWriteArrayList<LordaZaError>()
        override fun getViewData() = TODO()
        // createGroup suspends until the test completes the deferred, so the test decides when the
        // new group arrives. Only tests that pass a deferred may reach this call.
        override suspend fun createGroup(name: String): Result2<ApiError, FavoriteGroupItem> = Result2.Success(created!!.await())
        override fun getSelectableGroups() = GroupsWrapper(RawString("Groups"), RawString(""), RawString(""), false, false)
        override val currentAccountId = 7L
        // The account id is ignored. Loading returns whatever the test's lambda gives, or throws
        // whatever it throws.
        override suspend fun getLordaZa(accountId: Long) = load()
        override suspend fun persistGroups(groupItems: ArrayList<FavoriteGroupItem>, name: String) = Unit
        override fun getSelectedCount(selectedGroups: List<FavoriteGroupItem>) = selectedGroups.size
        override fun onError(error: LordaZaError) { errors += error }
    }

    /**
     * This tries at most 1000 times, idling the looper and then sleeping 10 ms each time, which is
     * about 10 s. It returns null if no value ever arrives.
     */
    private fun Groups.loaded(): Resource<List<GroupEntry>>? {
        loadGroups()
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            groups.value?.let { return it }
            Thread.sleep(10)
        }
        return groups.value
    }

    @Test
    fun loadsHeaderThenGroups() {
        val viewModel = Groups { listOf(pasta, soup) }
        // The expected order is the header row first, followed by the groups in the order the load
        // returned them.
        assertEquals(ContentResource(listOf(GroupsHeader(title), pasta, soup), false), viewModel.loaded())
        assertEquals(arrayListOf(pasta, soup), viewModel.getSelectableGroupsValue())
        assertTrue(viewModel.containsGroupName("Pasta"))
        assertTrue(viewModel.hasSelectedGroups())
    }

    @Test
    fun failedLoadReportsLoadError() {
        val viewModel = Groups { throw IllegalStateException("offline") }
        assertTrue(viewModel.loaded() is ErrorResource)
        // The error may be reported after the ErrorResource has been posted, so the test waits up
        // to about 10 s for it.
        repeat(1000) { if (viewModel.errors.isEmpty()) Thread.sleep(10) }
        assertTrue(viewModel.errors.single() is LordaZaError.LoadError)
        assertFalse(viewModel.hasSelectedGroups())
    }

    @Test
    fun aGroupToggledWhileANewGroupIsCreatedStaysToggled() {
        val created = CompletableDeferred<FavoriteGroupItem>()
        val viewModel = Groups(created) { listOf(pasta, soup) }
        viewModel.loaded()
        // Saving starts the creation, which stays suspended on the deferred. Soup is toggled while
        // it waits, and then the creation is completed.
        viewModel.onDialogSaveClicked("Rice")
        viewModel.onItemClicked(soup)
        val rice = FavoriteGroupItem("3", "Rice", QuantityString(0, 0))
        created.complete(rice)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.getSelectableGroupsValue()?.size != 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The new group goes first, and soup keeps the selection it got during the creation.
        assertEquals(arrayListOf(rice, pasta, soup.copy(isSelected = true)), viewModel.getSelectableGroupsValue())
    }
}
