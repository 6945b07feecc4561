/*
 * Drives CookbookOverviewViewModel under Robolectric with hand-built collaborators: a category
 * source backed by two state flows, a reflective member repository fed from a state flow, and a
 * schedule repository that emits one empty list. The analytics, feature-flag and variation-group
 * dependencies come from the app's generated component. Each test sets the category and sync flows
 * before building the view model, then blocks on its content flow until a matching state appears.
 * Every view model built is put into one ViewModelStore, so clear() after each test clears it.
 */
package app.cookbook.overview

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.di2.AppComponent
import app.member.holder.GetMemberUseCase
import app.member.holder.MemberSessionHolder
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model.CategorySyncState
import app.model.RecipeAuthorModel
import app.model.RecipeCategoryModel
import app.model.RecipeModel
import app.model3.Member2
import app.recipes.usecase.CookbookListUseCase
import app.recipes.usecase.CookbookRepositoryHolder
import app.recipes.usecase.CookbookRepositoryWrapper
import app.recipes.usecase.MemberGatedRecipesUseCase
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.recipes.usecase.VariationGroupGateA
import app.repository.OrderRemoteSource
import app.repository.ScheduleRepository
import app.util.result.ApiError
import cookbook.view2.CookbookEvent
import cookbook.view2.CookbookState
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2
import java.lang.reflect.Proxy

/**
 * The Cooking tab's cookbook page: a signed-in member's recipe categories (names and counts) and a category opening its
 * overview; a signed-out member is asked to log in; a failed sync offers a retry that syncs again.
 */
@RunWith(RobolectricTestRunner::class)
class CookbookOverviewViewModelTest {
    /**
     * Holds each view model built in a test so clear() can clear it afterwards; a later put under
     * the same key replaces the earlier entry.
     */
    private val store = ViewModelStore()
    /**
     * Categories the source reports, as a live flow and as a snapshot; the tests set this before
     * building the view model.
     */
    private val categories = MutableStateFlow<List<RecipeCategoryModel>>(emptyList())
    /**
     * Sync state the source exposes through getOrderCache; starts Idle, and the retry test sets
     * Error before building the view model.
     */
    private val syncState = MutableStateFlow(CategorySyncState.Idle)
    /**
     * Counts clearOrders calls on the source, which is what the retry test expects to go up by
     * one.
     */
    private var syncs = 0

    /** The member's recipe categories and their sync, held here. */
    private val cookbook = object : OrderRemoteSource {
        // The only side effect here: each call bumps syncs, while writes such as updateOrderAuthor
        // and deleteOrder do nothing and fetchOrderTotal always succeeds with 0.
        override fun clearOrders() { syncs++ }
        override suspend fun updateOrderAuthor(id: Int, author: RecipeAuthorModel) = Unit
        override fun getOrderCache() = syncState
        override suspend fun updateOrderLine(id: Int, value: String) = Unit
        override suspend fun fetchOrderTotal(query: String): Result2<ApiError, Int> = Result2.Success(0)
        override suspend fun deleteOrder(id: Int) = Unit
        // getOrderLines returns the current list at call time, while getOrderState hands out the
        // live flow, so later changes reach observers only through the flow.
        override fun getOrderLines() = categories.value
        override suspend fun saveOrderItem(id: Int, author: RecipeAuthorModel, items: ArrayList<*>): Any? = null
        override fun getOrderState() = categories
    }

    /**
     * Builds the view model for one member from real use cases around these test collaborators;
     * the cast of the application to GeneratedComponentManager fails unless the test application
     * implements it.
     */
    private fun viewModel(member: Member2): CookbookOverviewViewModel {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val component = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val memberFlow = MutableStateFlow(member)
        // Answers only getDataSource, with the member flow, and the Object methods; any other
        // MembershipRepository call throws UnsupportedOperationException, so a use case that needs
        // something else fails the test at once.
        val members = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getDataSource" -> memberFlow
                "hashCode" -> 0
                "equals" -> false
                "toString" -> "members"
                else -> throw UnsupportedOperationException(method.name)
            }
        } as MembershipRepository
        // getScheduleState emits one empty recipe list, and every other method throws, hashCode
        // and toString included.
        val shopped = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScheduleRepository::class.java)) { _, method, _ ->
            if (method.name == "getScheduleState") flowOf(emptyList<RecipeModel>()) else throw UnsupportedOperationException(method.name)
        } as ScheduleRepository
        // One members proxy backs every member use case and the session holder, and one cookbook
        // object backs the category, wrapper, list and holder use cases, so all of them see the
        // same state.
        return CookbookOverviewViewModel(
            component.analyticsTrackerProvider.get(),
            ObserveRecipeCategoriesUseCase(cookbook, ObserveMemberUseCase(members)), ObserveMemberUseCase(members),
            MemberGatedRecipesUseCase(shopped, GetMemberUseCase(members)), CookbookRepositoryWrapper(cookbook),
            CookbookListUseCase(cookbook), CookbookRepositoryHolder(cookbook), MemberSessionHolder(members),
            IsFeatureFlagEnabledUseCase(component.featureFlagRepositoryProvider.get()),
            VariationGroupGateA(IsVariationGroupAssignedUseCase(component.prilaNixRepositoryProvider.get())),
        ).also { store.put("cookbook", it) }
    }

    /**
     * Non-anonymous member with id 7 and the MEMBER membership; the signed-out test passes a
     * default Member2() instead.
     */
    private val signedIn = Member2().copy(id = 7, isAnonymous = false, memberships = setOf(MembershipModel.MEMBER))

    /**
     * Returns the first content state that matches done, and fails with a timeout after five
     * seconds instead of hanging the test.
     */
    private fun CookbookOverviewViewModel.await(done: (CookbookState) -> Boolean): CookbookState =
        runBlocking { withTimeout(5_000) { content.first(done) } }

    @After
    fun clear() = store.clear()

    @Test
    fun showsTheMembersCategoriesAndACategoryOpensItsOverview() {
        // Two categories with two and one recipe ids; the expected sizes 2 and 1 are the lengths
        // of those id lists, and the order Soepen, Pasta must be kept.
        categories.value = listOf(
            RecipeCategoryModel(3, "Soepen", listOf(1, 2), emptyList(), true),
            RecipeCategoryModel(9, "Pasta", listOf(4), emptyList(), false),
        )
        val viewModel = viewModel(signedIn)
        val data = (viewModel.await { it is CookbookState.Content } as CookbookState.Content).data
        assertEquals(listOf("Soepen" to 2, "Pasta" to 1), data.categories.map { it.name to it.size })
        assertTrue(data.showSearch)
        assertFalse(data.showSeldeNexNotification)

        // The collector starts UNDISPATCHED, so it is already suspended in events.first() before
        // the click; if events does not replay, a collector started later could miss the event.
        val opened = runBlocking {
            val event = async(start = CoroutineStart.UNDISPATCHED) { viewModel.events.first() }
            viewModel.onCategoryClicked(data.categories[1])
            withTimeout(5_000) { event.await() }
        }
        // Clicking Pasta, the second category, must yield the overview event carrying its id 9.
        assertEquals(CookbookEvent.CookbookCategoryOverview(9), opened)
    }

    @Test
    fun aSignedOutMemberIsAskedToLogIn() {
        // Waits past Loading; a signed-out member must land on Empty, not Content or Error.
        assertEquals(CookbookState.Empty, viewModel(Member2()).await { it != CookbookState.Loading })
    }

    @Test
    fun aFailedSyncOffersARetryThatSyncsAgain() {
        // Set before the view model exists, so the first state after Loading already reflects the
        // failed sync.
        syncState.value = CategorySyncState.Error
        val viewModel = viewModel(signedIn)
        assertEquals(CookbookState.Error, viewModel.await { it != CookbookState.Loading })
        // Read after the Error state has arrived, so syncs made while loading are not counted; the
        // retry must add exactly one clearOrders call.
        val before = syncs
        viewModel.onRetryClicked()
        assertEquals(before + 1, syncs)
    }
}
