/*
 * Checks the home marketing carousel from two sides under Robolectric. A renderer built with a
 * real carousel use case yields the carousel's task first among the configured lanes, keyed by
 * lane type and spot. A page-entries model maps to lane view data whose items keep each entry's
 * link kind and image. The first test wires its use case from the application's generated
 * component; the second builds its data by hand and needs no component.
 */
package app.home2

import androidx.test.core.app.ApplicationProvider
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.di2.AppComponent
import app.image.ImageSize
import app.image.ImageModel
import app.image.VariantImageMap
import app.member.holder.ObserveMemberUseCase
import cache.TimedCache
import delivery.timeslot.OrderTimeSlotProvider
import ixnobex.SelroRaItem
import java.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import app.hometemplate.domain.HomeLaneConfig
import marketing.MarketingPageEntriesModel
import marketing.carousel.GetHomeMarketingCarouselUseCase
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntries
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pageentries.data.DefaultMarketingPageEntryConfigurationRepository
import pageentries.data.PageEntryQueryHolder
import pageentries.domain.CampaignVisitCounter
import pageentries.domain.ConvertGraphQLHeadersToMapUseCase
import pageentries.domain.MarketingUseCase

/** The home's PAGE_ENTRIES lane (the marketing carousel): its task, and its page entries as the lane's items. */
@RunWith(RobolectricTestRunner::class)
class HomeMarketingCarouselTaskTest {

    /**
     * Builds the carousel use case from the app component's providers plus hand-made
     * collaborators; the GraphQL client, the repository and the order holder are each fetched once
     * and passed to every part that takes them, so those parts share one instance.
     */
    private fun carouselUseCase(): GetHomeMarketingCarouselUseCase {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val client = component.graphQLClientProvider.get()
        val prilaNix = component.prilaNixRepositoryProvider.get()
        val orders = component.orderListHolderProvider.get()
        return GetHomeMarketingCarouselUseCase(
            component.timeTravelOverridesProvider.get(), CampaignVisitCounter(CountCampaignVisitUseCaseImpl(prilaNix)),
            DefaultMarketingPageEntryConfigurationRepository(client, TimedCache(Clock.systemUTC())),
            ObserveMemberUseCase(component.memberRepositoryProvider.get()), MarketingUseCase(PageEntryQueryHolder(client)),
            ConvertGraphQLHeadersToMapUseCase(), component.createGetRegionUseCase(), IsOrderModeUseCase(OrderTimeSlotProvider(orders)),
            GetOrderModelUseCase(orders), GetGenericCampaignPropertiesUseCase(ObserveAssignmentsUseCase(prilaNix)),
        )
    }

    @Test
    fun theCarouselLaneGetsItsTaskKeyedByItsSpot() = runBlocking {
        // Reuses the default test renderer's collaborators and passes the carousel use case as the
        // ninth argument.
        val base = homeContentRenderer()
        val renderer = HomeContentRenderer(base.solroVelUseCase, base.homeBonusViewDataMaker, base.dontForgetLaneMapper,
            base.healthyFoodLaneUseCase, base.feedbackBannerUseCase, base.dontForgetProductsUseCase, base.adheseAdvertisementUseCase,
            base.homeScreenLaneStructureUseCase, carouselUseCase())

        // Takes the first task list the flow emits for the configured lanes; as the assert shows,
        // a key is the lane type, a dash and the spot, so the ADHESE_BANNER lane, which has no
        // spot, ends in null.
        val tasks = HomeContentRenderer.AllTasksFlow(flowOf(HomeLaneConfig.lanes), renderer).first()

        assertEquals(listOf("PAGE_ENTRIES-discover-marketing-carousel", "ADHESE_BANNER-null"), tasks.take(2).map { it.key })
    }

    @Test
    fun theCarouselsEntriesBecomeTheLanesItemsAndNoEntriesNoLane() {
        val image = ImageModel("https://img.example/1.png", 640, 360)
        val entry = PageEntry(
            link = "exampleapp://bonus", linkType = PageEntry.LinkType.DEEPLINK, isExternalLink = false, title = "Bonus",
            titleAnalytics = "bonus", images = VariantImageMap(linkedMapOf(ImageSize.LARGE to image)), stickerImages = emptyList(),
            subtitle = "25%", subtitleAnalytics = null, theme = "LIGHT", campaignTag = null, documentUUID = "u1",
        )
        // The two entries differ only in their link: the copy turns the deep link into a recipe
        // link, so the link-kind mapping can be checked by position.
        val entries = PageEntries("discover-marketing-carousel", "PAGE_ENTRIES", PageEntries.RenderType.MARKETINGCAROUSEL, "Ontdek",
            listOf(entry, entry.copy(link = "42", linkType = PageEntry.LinkType.RECIPE)), null)

        // The double bang asserts that a non-empty entry list gives a lane; a null or empty
        // page-entries value gives null instead, as the last two asserts check.
        val lane = MarketingPageEntriesModel(entries, emptyList()).toLaneViewData()!!

        assertEquals(PageEntries.RenderType.MARKETINGCAROUSEL, lane.renderType)
        assertEquals("Ontdek", lane.title)
        // A DEEPLINK entry becomes an in-app link item and a RECIPE entry a recipe item, in entry
        // order.
        assertEquals(listOf(SelroRaItem.ItemLinkKind.IN_APP_LINK, SelroRaItem.ItemLinkKind.RECIPE), lane.items.map { it.linkKind })
        // The only image in the variant map, the LARGE one, supplies the first item's URL.
        assertEquals("https://img.example/1.png", lane.items[0].imageUrl)
        assertNull(MarketingPageEntriesModel(null, emptyList()).toLaneViewData())
        assertNull(MarketingPageEntriesModel(entries.copy(pageEntries = emptyList()), emptyList()).toLaneViewData())
    }
}
