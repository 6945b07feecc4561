/*
 * Checks the cookbook's recipe use cases against hand-written fakes of the membership, schedule
 * and experiment repositories. Members holds a fixed member. Schedule records the recipe ids it is
 * searched for and the week menu id it is asked for, and answers from its constructor and its
 * mutable fields. Assignments holds fixed variation groups. The use cases are chained as in the
 * tests: the member-gated shopped recipes feed GetWeekMenuUseCase, which in turn feeds the cooking
 * lane and the week menu search delegate.
 */
package app.recipes.usecase

import app.cooking.lane.ObserveWeekMenuUseCase
import app.cooking.lane.WeekMenuResultFlowCoroutine
import app.member.holder.GetMemberUseCase
import app.member.holder.ObserveMemberUseCase
import app.menu.state.MemberState
import app.member.repository.MembershipRepository
import app.model.RecipeAuthorModel
import app.model.RecipeModel
import app.model.RecipeSearchModel
import app.model3.Member2
import app.repository.ScheduleRepository
import app.util.result.ApiError
import app.campaign2.IsVariationGroupAssignedUseCase
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ExperimentRegistry
import app.model.WeekMenu
import app.paging.PagingResult
import app.picker.model.WeekMenuSearchState
import app.weekmenu.search.WeekMenuSearchDelegate
import arrow.core.Either
import experiments.Assignment
import experiments.Campaign
import experiments.VariationGroup
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/** The cookbook's recipe use cases: recently shopped recipes gated on the membership, viewed recipes in viewing order, the week menu and its search. */
@RunWith(RobolectricTestRunner::class)
class CookbookRecipeUseCasesTest {

    /**
     * RecipeModel is a data class, since copy is used on it, so two recipes built from the same id
     * are equal; the lane and menu assertions rely on this.
     */
    private fun recipe(id: Long) = RecipeModel(id, "recipe $id", 10, emptyList(), RecipeAuthorModel(null, null), null, emptyList(), emptyList())

    /**
     * Only the memberships vary between tests, so the member gate's choice turns on them.
     */
    private fun member(vararg memberships: MembershipModel) = Member2(
        id = 1, email = null, name = null, address = null, memberships = memberships.toSet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
        customerProfileAudiences = emptyList(),
    )

    private class Members(member: Member2) : MembershipRepository {
        override val dataSource = MutableStateFlow(member)
        override suspend fun addCard(cardNumber: String) = TODO()
        override suspend fun fetchAuthorizationStatus(registrationToken: String) = TODO()
        override suspend fun updateMembership(membershipModel: MembershipModel) = TODO()
        override suspend fun registerMembership(membershipModel: MembershipModel) = TODO()
        override suspend fun registerSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateMemberDetails(input: app.member.service.UpdateMemberInputData) = TODO()
        override suspend fun getCurrentMember() = dataSource.value
        override suspend fun syncMember() = Unit
        override suspend fun logout(reason: app.oauth.token.LogoutReason) = Unit
        override suspend fun storeToken(token: String) = Unit
        override suspend fun loadMembershipState() = Unit
        override suspend fun verifyCredentials(credentials: app.oauth.token.LoginCredentials, storedToken: String) = false
    }

    /** Recipes by id in the order the search answers them; the viewed ids as stored. */
    private class Schedule(
        val viewedIds: List<Int>,
        val shopped: List<RecipeModel> = emptyList(),
        val search: (List<Int>) -> Either<ApiError, RecipeSearchModel>,
    ) : ScheduleRepository {
        /**
         * Holds the last recipe ids passed to searchRecipes; null means no search happened.
         */
        var searchedIds: List<Int>? = null
        /**
         * findSchedule answers this menu with !!, so a test that reaches findSchedule without
         * setting an error must set it.
         */
        var weekMenu: WeekMenu? = null
        /**
         * Starts at a non-null marker, so a later null proves that findSchedule ran with a null id
         * rather than not running.
         */
        var weekMenuId: String? = "none asked"
        /**
         * When set, findSchedule fails with this error instead of answering the menu.
         */
        var weekMenuError: ApiError? = null
        /**
         * Emits the viewed ids once and completes.
         */
        override val scheduleSource: Flow<List<Int>> = flowOf(viewedIds)
        override suspend fun searchRecipes(query: String, filters: Map<String, List<String>>, sortOrder: String?, categories: List<String>, recipeIds: List<Int>, excluded: List<Int>, page: Int, pageSize: Int): Either<ApiError, RecipeSearchModel> {
            searchedIds = recipeIds
            return search(recipeIds)
        }
        override suspend fun updateSchedule(request: recipe.SaveShoppableRecipeRequest) = TODO()
        override fun removeSchedule(id: Int) = TODO()
        override fun getScheduleEntries() = TODO()
        override suspend fun findSchedule(id: String?, dateTime: java.time.ZonedDateTime): Result2<ApiError, WeekMenu> {
            weekMenuId = id
            return weekMenuError?.let { Result2.Failure(it) } ?: Result2.Success(weekMenu!!)
        }
        override suspend fun fetchSuggestionsForProduct(productId: Long, limit: Int) = TODO()
        override fun getScheduleIds() = viewedIds
        /**
         * Emits the shopped recipes once; the member-gated use case passes this list on when it
         * does not gate.
         */
        override fun getScheduleState() = flowOf(shopped)
    }

    @Test
    fun recentlyShoppedRecipesAreEmptyForAMemberAndTheScheduleOtherwise() = runBlocking {
        val shopped = listOf(recipe(7))
        val schedule = Schedule(emptyList(), shopped) { Either.Right(RecipeSearchModel.EMPTY) }

        // A MEMBER membership gates the shopped recipes to an empty list, while LOYALTY passes the
        // schedule's list through.
        val forMember = MemberGatedRecipesUseCase(schedule, GetMemberUseCase(Members(member(MembershipModel.MEMBER))))
        val forOthers = MemberGatedRecipesUseCase(schedule, GetMemberUseCase(Members(member(MembershipModel.LOYALTY))))

        assertEquals(emptyList<RecipeModel>(), forMember.observeMemberRecipes().first())
        assertEquals(shopped, forOthers.observeMemberRecipes().first())
    }

    @Test
    fun viewedRecipesComeMostRecentlyViewedFirstAndAFailedSearchIsAFailure() = runBlocking {
        // stored in viewing order: 5 first, 2 last
        val found = Schedule(listOf(5, 9, 2)) { ids -> Either.Right(RecipeSearchModel(3, 0, 25, false, ids.sorted().map { recipe(it.toLong()) }, emptyList())) }
        val viewed = GetRecipeViewedUseCase(found, SearchRecipesUseCase(found)).getViewedRecipes()

        // The ids reach the search in stored order.
        assertEquals(listOf(5, 9, 2), found.searchedIds)
        // The result reverses the stored order: 5, 9, 2 becomes 2, 9, 5.
        assertEquals(listOf(2L, 9L, 5L), (viewed as Result2.Success).value.recipes.map { it.id })

        val error = ApiError.BackendIssue
        val failing = Schedule(listOf(5)) { Either.Left(error) }
        // A Left from the search becomes a Result2.Failure holding the same error.
        val failed = GetRecipeViewedUseCase(failing, SearchRecipesUseCase(failing)).getViewedRecipes()
        assertEquals(Result2.Failure(error), failed)

        // With no stored viewed ids, the result is a success holding RecipeSearchModel.EMPTY.
        val none = GetRecipeViewedUseCase(Schedule(emptyList()) { TODO() }, SearchRecipesUseCase(found)).getViewedRecipes()
        assertTrue(none is Result2.Success && none.value == RecipeSearchModel.EMPTY)
    }

    /**
     * The assignments hold exactly the given variation groups; loadAssignments returns them and
     * the other calls do nothing.
     */
    private class Assignments(vararg assigned: VariationGroup) : PrilaNixRepository {
        override val loginState = androidx.lifecycle.MutableLiveData<Boolean?>()
        override val state = null
        override val assignmentsFlow = MutableStateFlow(Assignment(assigned.toList()))
        override fun setCampaigns(campaigns: List<app.experiment.variation.ArticleContent<*>>) = Unit
        override suspend fun loadAssignments(timestamp: String?) = assignmentsFlow.value
        override suspend fun markSeen(variationGroupIds: IntArray) = Unit
        override suspend fun recordVisit(campaignTypes: app.experiment.variation.CampaignType) = Unit
        override suspend fun applyVariation(permission: app.experiment.variation.Experiment) = Unit
    }

    @Test
    fun weekMenuAsksForTheAssignedVariantAndMarksRecentlyShoppedRecipes() = runBlocking {
        val shoppedAt = ZonedDateTime.parse("2026-12-01T10:00:00+01:00")
        // Recipe 7 is in the shopped list with a shopped time, and recipe 8 is not.
        val schedule = Schedule(emptyList(), listOf(recipe(7).copy(lastShoppedAt = shoppedAt))) { Either.Right(RecipeSearchModel.EMPTY) }
        schedule.weekMenu = WeekMenu(emptyList(), listOf(recipe(7), recipe(8)), emptyList(), null, emptyList(), null)
        val recipes = MemberGatedRecipesUseCase(schedule, GetMemberUseCase(Members(member(MembershipModel.LOYALTY))))
        val variant = ExperimentRegistry.WeekMenuRecommendations.variantTwo
        // The group matches WeekMenuRecommendations.variantTwo by campaign id and by group id, so
        // the variant check counts it as assigned.
        val group = VariationGroup(Campaign(id = variant.campaignId, name = "week menu", liveVariables = null), "ten recipes", id = variant.id, isControlGroup = false, isCounted = true, liveVariables = null)

        val menu = GetWeekMenuUseCase(schedule, recipes, IsVariationGroupAssignedUseCase(Assignments(group)))(ZonedDateTime.now())

        // With that variant assigned, findSchedule receives the variant's fixed experiment id.
        assertEquals("55390", schedule.weekMenuId)
        // The menu's recipe 7 takes its shopped time from the shopped list, and recipe 8 keeps
        // null.
        assertEquals(listOf(shoppedAt, null), (menu as Result2.Success).value.menu.map { it.lastShoppedAt })
        // in no variant: no experiment id at all, not an empty one
        GetWeekMenuUseCase(schedule, recipes, IsVariationGroupAssignedUseCase(Assignments()))(ZonedDateTime.now())
        // This second call overwrote the stored id, so the null comes from the call without a
        // variant.
        assertNull(schedule.weekMenuId)
    }

    @Test
    fun theCookingLaneShowsTheWeekMenuAndNotAvailableWhenItsFetchFails() = runBlocking {
        val schedule = Schedule(emptyList()) { Either.Right(RecipeSearchModel.EMPTY) }
        schedule.weekMenu = WeekMenu(emptyList(), listOf(recipe(7)), emptyList(), null, emptyList(), null)
        val members = Members(member(MembershipModel.LOYALTY))
        val weekMenus = GetWeekMenuUseCase(schedule, MemberGatedRecipesUseCase(schedule, GetMemberUseCase(members)), IsVariationGroupAssignedUseCase(Assignments()))
        // The lane maps a successful week menu to MemberWeekMenu, with a fixed name and the menu's
        // recipes.
        val lane = WeekMenuResultFlowCoroutine(ObserveWeekMenuUseCase(ObserveMemberUseCase(members), weekMenus), ZonedDateTime.now()) { MemberState.MemberWeekMenu("Sam", it.menu) }

        // Each flow block runs the lane into a fresh collector, so the same lane fetches again for
        // each assertion; getOrThrow unwraps the first emitted result.
        assertEquals(MemberState.MemberWeekMenu("Sam", listOf(recipe(7))), flow { lane(this) }.first().getOrThrow())
        // From here findSchedule fails, and the lane emits NotAvailable rather than passing the
        // error on.
        schedule.weekMenuError = ApiError.NoConnection
        assertEquals(MemberState.NotAvailable, flow { lane(this) }.first().getOrThrow())
    }

    @Test
    fun weekMenuSearchGivesTheMenuAsOnePageWithTheBonusRecipeOnlyInItsVariant() = runBlocking {
        val schedule = Schedule(emptyList()) { Either.Right(RecipeSearchModel.EMPTY) }
        // The menu holds recipes 7 and 8, with recipe 9 in the last constructor slot; recipe 9
        // appears only when the bonus variant is assigned.
        schedule.weekMenu = WeekMenu(emptyList(), listOf(recipe(7), recipe(8)), emptyList(), null, emptyList(), recipe(9))
        val recipes = MemberGatedRecipesUseCase(schedule, GetMemberUseCase(Members(member(MembershipModel.LOYALTY))))
        // Builds a delegate over the given variation groups and gives it a fresh state and this
        // runBlocking scope. It starts a search for page 0 and joins the job, so the state is
        // final before it is read; searchJob!! requires that triggerSearch launched a job.
        suspend fun search(vararg assigned: VariationGroup): WeekMenuSearchDelegate {
            val variants = IsVariationGroupAssignedUseCase(Assignments(*assigned))
            val delegate = WeekMenuSearchDelegate(GetWeekMenuUseCase(schedule, recipes, variants), VariationGroupHolderE(variants), VariationGroupGateB(variants))
            delegate.weekMenuSearchState = MutableStateFlow(WeekMenuSearchState())
            delegate.scope = this@runBlocking
            delegate.triggerSearch(0)
            delegate.searchJob!!.join()
            return delegate
        }
        val bonus = ExperimentRegistry.WeekMenuBonusRecipe.variantTwo
        val withBonus = search(VariationGroup(Campaign(id = bonus.campaignId, name = "bonus recipe", liveVariables = null), "bonus", id = bonus.id, isControlGroup = false, isCounted = true, liveVariables = null))
        val without = search()

        val state = withBonus.weekMenuSearchState.value
        // With the bonus variant, the whole menu (7, 8 and 9) arrives as a single page.
        assertEquals(listOf(listOf(7L, 8L, 9L)), (state.pagingState as PagingResult.DataState.Idle).data.pages.map { page -> page.map { it.id } })
        // The total count matches the three recipes on that page.
        assertEquals(3, state.pageTotalElementsCount)
        // the one page is the whole menu: nothing more to load
        assertNull(with(withBonus) { state.pagingState.nextKey() })
        val plain = without.weekMenuSearchState.value.pagingState
        // Without the variant, the page holds only 7 and 8.
        assertEquals(listOf(listOf(7L, 8L)), (plain as PagingResult.DataState.Idle).data.pages.map { page -> page.map { it.id } })
    }
}
