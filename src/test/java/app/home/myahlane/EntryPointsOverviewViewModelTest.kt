/*
 * Builds EntryPointsOverviewViewModel by hand from the app component's repositories, plus a
 * ComponentFetcher that answers three tiles, a FeatureFlagRepository proxy that answers false to
 * every call, an inert SettingsRepository and a tracker that records events. Each test waits for
 * the first overview view data on uiState, then sends an action through onAction and reads the
 * next state or navigation event. Around every test the main dispatcher is replaced by an
 * unconfined test dispatcher, so coroutines on Dispatchers.Main start eagerly on the calling
 * thread.
 */
package app.home.myahlane

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.analytics.events5.ClickListEvent
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.di2.AppComponent
import app.entrypoint.EntryPointInteractionPayload
import app.entrypoint.EntryPointTitleResolver
import app.entrypoint.FilterOptionsViewData
import app.entrypoint.MyAhLaneViewState
import app.entrypoint.QuickOptionsInteractionPayload
import app.home.usecase.EntryPointsHolder
import app.home.usecase.MyAhLaneEntryPointsUseCase
import app.image.ImageModel
import app.label.text.RawString
import app.lane2.ColorSpec
import app.lane2.Destination
import app.lane2.LaneItem
import app.member.holder.MemberSessionHolder
import app.member.holder.ObserveMemberUseCase
import app.miles.MilesHolderC
import app.navigation5.Destination as NavDestination
import app.network2.ComponentFetcher
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.RegionPreferences
import app.region.RegionRepository
import app.region2.RegionMemberUseCase
import app.remoteconfig.FeatureFlagRepository
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import discover.data.MyAhLaneV3Repository
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.domain.SettingsRepository

/** The member's overview: its lane's entry points grouped by title, filtered by the chosen groups, a tap opened and tracked. */
@RunWith(RobolectricTestRunner::class)
class EntryPointsOverviewViewModelTest {
    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    /**
     * Holds the lane code the fetcher was last called with; it stays empty until the fetcher is
     * called.
     */
    private var asked = ""

    private fun tile(title: String, group: String?) = LaneItem.TileItem.RegularTile(
        title = title, subtitle = "", colorType = ColorSpec.Hex(emptyList()), urlInfo = Destination.DeepLink("app://$title"),
        image = ImageModel("u", 1, 1), group = group,
    )

    /**
     * setMain runs before each test and resetMain after it, so no test leaves the dispatcher set
     * for the next.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun viewModel(): EntryPointsOverviewViewModel {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        val component = app.generatedComponent() as AppComponent
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))
        val prilaNix = component.prilaNixRepositoryProvider.get()
        val members = component.memberRepositoryProvider.get()
        // Ignores the headers and, for any lane code, returns two "Sparen" tiles and one "Koken"
        // tile, recording the code it was asked for.
        val fetcher = object : ComponentFetcher {
            override suspend fun fetchComponent(laneCode: String, headers: Map<String, String>): Any? =
                listOf(tile("Punten", "Sparen"), tile("Bonnen", "Sparen"), tile("Recepten", "Koken")).also { asked = laneCode }
        }
        // Every call on this proxy answers false, so each feature flag reads as off.
        val flags = Proxy.newProxyInstance(FeatureFlagRepository::class.java.classLoader, arrayOf(FeatureFlagRepository::class.java)) { _, _, _ -> false } as FeatureFlagRepository
        // sync does nothing, observeState never emits and fetchMenu throws if it is ever reached.
        val miles = object : SettingsRepository {
            override suspend fun sync() = Unit
            override suspend fun fetchMenu() = throw UnsupportedOperationException()
            override fun observeState(): SharedFlow<Unit> = MutableSharedFlow()
        }
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) { tracked += event }
            override fun trackReferrer(referrer: Uri) = Unit
        }
        // The lane use case gets the region repository, a lane repository over the fetcher, the
        // member-based region lookup and two campaign use cases that share one prilaNix
        // repository.
        return EntryPointsOverviewViewModel(
            MemberSessionHolder(members), tracker, EntryPointTitleResolver(), IsFeatureFlagEnabledUseCase(flags),
            EntryPointsHolder(MyAhLaneEntryPointsUseCase(regions, MyAhLaneV3Repository(fetcher),
                RegionMemberUseCase(members, FeatureRegionMap(regions)), ObserveAssignmentsUseCase(prilaNix), CountCampaignVisitUseCaseImpl(prilaNix))),
            ObserveMemberUseCase(members), MilesHolderC(miles),
        )
    }

    @Test
    fun groupsTheLaneByTitleAndKeepsOnlyTheChosenGroup() = runBlocking {
        val viewModel = viewModel()
        // Earlier states are skipped by the predicate; withTimeout throws if no overview data
        // arrives within 5 seconds.
        val lane = withTimeout(5_000) { viewModel.uiState.first { it is MyAhLaneViewState.MyAhLaneEntryPointOverviewViewData } }
            as MyAhLaneViewState.MyAhLaneEntryPointOverviewViewData
        // The fetcher must have been called with exactly this lane code.
        assertEquals("my-ah-overview-nl", asked)
        // There is one filter option per group, in the order the groups first appear among the
        // tiles.
        assertEquals(listOf(RawString("Sparen"), RawString("Koken")), lane.filterOptions.map { it.title })
        // The sizes follow the same order: two tiles under "Sparen" and one under "Koken".
        assertEquals(listOf(2, 1), lane.groupedEntryPoints.values.map { it.size })

        // Chooses the option at index 1, "Koken".
        viewModel.onAction(QuickOptionsInteractionPayload(lane.filterOptions[1], 1))
        // Waits for a state whose filtered map has exactly one group, which skips any state
        // emitted before the filter took effect.
        val filtered = withTimeout(5_000) { viewModel.uiState.first { (it as? MyAhLaneViewState.MyAhLaneEntryPointOverviewViewData)?.filteredEntryPoints?.size == 1 } }
            as MyAhLaneViewState.MyAhLaneEntryPointOverviewViewData
        // Only the chosen group is left in the filtered map.
        assertEquals(setOf(RawString("Koken")), filtered.filteredEntryPoints.keys)
        // Only the chosen option is marked as enabled.
        assertEquals(listOf(false, true), filtered.filterOptions.map { (it as FilterOptionsViewData).isEnabled })
        // The full grouping keeps both groups while the filter is on.
        assertEquals(2, filtered.groupedEntryPoints.size)
    }

    @Test
    fun aTappedEntryPointOpensItsDeepLinkAndIsTracked() = runBlocking {
        val viewModel = viewModel()
        val lane = withTimeout(5_000) { viewModel.uiState.first { it is MyAhLaneViewState.MyAhLaneEntryPointOverviewViewData } }
            as MyAhLaneViewState.MyAhLaneEntryPointOverviewViewData
        // The "Koken" group holds only the "Recepten" tile; single() fails if it held more or
        // none.
        val entry = lane.groupedEntryPoints.getValue(RawString("Koken")).single()
        viewModel.onAction(EntryPointInteractionPayload(entry, 3, "Koken"))
        // The tile's Destination.DeepLink comes out as the navigation DeepLink with the same URL.
        assertEquals(NavigationEvent.MyAhLaneNavigation(NavDestination.DeepLink("app://Recepten")), withTimeout(5_000) { viewModel.events.first() })
        val click = tracked.single() as ClickListEvent
        // The click event carries the tile's title, the group name and the position 3 given in the
        // payload.
        assertEquals(listOf("Recepten", "Koken", 3), listOf(click.eventName, click.listName, click.position))
    }
}
