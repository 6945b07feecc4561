package nl.ah.appie.component.themepages.api.dto

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** A theme page's entries read from the server's JSON: each link type by its server string. */
class PageEntriesTest {

    @Test
    fun linkTypesAreReadByTheirServerStrings() {
        val json = """{"id":"p1","type":"PAGE_ENTRIES","renderType":"LIST","title":"Zomer","pageEntries":[
            {"link":"/shelf/42","linkType":"PRODUCT_SHELF","title":"BBQ","images":[]},
            {"link":"ah://x","linkType":"DEEPLINK","title":"Actie","images":[],"subtitle":"nu"}]}"""
        val entries = Gson().fromJson(json, PageEntries::class.java)
        assertEquals(listOf(PageEntry.LinkType.PRODUCT_SHELF, PageEntry.LinkType.DEEPLINK), entries.pageEntries.map { it.linkType })
        assertEquals("nu", entries.pageEntries[1].subtitle)
    }
}
