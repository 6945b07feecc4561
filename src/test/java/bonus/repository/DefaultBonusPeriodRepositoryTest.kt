package bonus.repository

import app.cache.ValidityCache
import app.cache3.ItemCache
import app.image.ImageModel
import bonus.api.BonusApi
import bonus6.ContentItem2.ContentItemType
import bonus6.ContentItem2.Kind
import bonus6.ContentItem2.Section
import java.lang.reflect.Proxy
import java.time.Clock
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import nl.ah.appie.dto.bonus.BonusMetadataV3
import nl.ah.appie.dto.bonus.BonusPeriodMetadataV3
import nl.ah.appie.dto.bonus.Image
import nl.ah.appie.dto.bonus.Tab
import nl.ah.appie.dto.bonus.UrlMetadata
import org.junit.Assert.assertEquals
import org.junit.Test

/** A period's first tab becomes its highlighted sections and its last the general ones; the bonus type names kind and type. */
class DefaultBonusPeriodRepositoryTest {

    @Test
    fun periodTabsMapToSections() = runBlocking {
        val start = LocalDate.of(2026, 12, 14)
        val metadata = BonusMetadataV3(listOf(BonusPeriodMetadataV3(start, start.plusDays(6), listOf(
            Tab("Top", listOf(UrlMetadata("u1", 3, listOf(Image(10, 20, "img")), "Etos", "ETOS"), UrlMetadata("u2", 1, emptyList(), "Spot", "SPOTLIGHT"))),
            Tab("All", listOf(UrlMetadata("u3", 5, emptyList(), "Fruit"))),
        ), emptyList())))
        val api = Proxy.newProxyInstance(BonusApi::class.java.classLoader, arrayOf(BonusApi::class.java)) { _, method, _ ->
            if (method.name == "fetchBonusMetadata") metadata else throw UnsupportedOperationException(method.name)
        } as BonusApi
        val period = DefaultBonusPeriodRepository(api, ItemCache(), ValidityCache(Clock.systemUTC())).getOffersList().single()
        assertEquals(listOf(
            Section("Etos", Kind.SECTION, ContentItemType.ETOS, listOf(ImageModel("img", 10, 20)), "u1"),
            Section("Spot", Kind.SPOTLIGHT, null, id = "u2"),
        ), period.highlightedSections)
        assertEquals(listOf(Section("Fruit", Kind.SECTION, null, id = "u3")), period.generalSections)
    }
}
