/*
 * These tests read JSON answers through the adapters of app/graphql and check that the models come
 * out as expected. Each test wraps one generated adapter in Apollo's object adapter and feeds it a
 * JSON string from an okio Buffer, with no custom scalar adapters. Most tests check that nullable
 * fields given as null come back as null while the other fields are still read. One test writes a
 * model back out and compares the text, and another reads a fragment, which needs a buffered
 * reader.
 */
package app.graphql.adapters

import app.model4.MilesErrorState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.obj
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The adapters of app/graphql read responses into the operations' models through Apollo's runtime. */
class GraphQlAdaptersTest {

    /**
     * Wrapping the adapter with obj() lets Apollo open and close the JSON object around the
     * generated field reading, so the string can be a bare object.
     */
    private fun <T> Adapter<T>.read(json: String): T =
        obj().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    /**
     * Serialises a value to a JSON string through the same object wrapper, which makes it the
     * mirror of read.
     */
    private fun <T> Adapter<T>.write(value: T): String {
        val buffer = Buffer()
        // The writer is closed by use before the buffer is read, so everything written has been
        // flushed into the buffer when readUtf8 takes it.
        BufferedSinkJsonWriter(buffer).use { obj().toJson(it, CustomScalarAdapters.Empty, value) }
        return buffer.readUtf8()
    }

    @Test
    fun milesBalanceReadsItsBalanceAndWritesItBack() {
        // The balance and errorState keys sit in the order the adapter selects them, so the same
        // text can be compared again after writing.
        val data = MilesBalanceAdapter.read("""{"milesBalance":{"balance":1250,"errorState":null}}""")
        assertEquals(1250, data.milesBalance.balance)
        assertNull(data.milesBalance.errorState)
        // Writing the read model back gives the identical text, so a null errorState is written as
        // an explicit null rather than dropped.
        assertEquals("""{"milesBalance":{"balance":1250,"errorState":null}}""", MilesBalanceAdapter.write(data))
    }

    @Test
    fun milesErrorStatesTheAppDoesNotKnowReadAsUnknown() {
        // NOT_OPTED_IN is a constant of MilesErrorState, so it maps to that constant, and the null
        // balance stays null.
        val known = MilesBalanceAdapter.read("""{"milesBalance":{"balance":null,"errorState":"NOT_OPTED_IN"}}""")
        assertEquals(MilesErrorState.NOT_OPTED_IN, known.milesBalance.errorState)
        assertNull(known.milesBalance.balance)
        // BLOCKED matches no constant, and it reads as UNKNOWN__ instead of making the read fail.
        val unknown = MilesBalanceAdapter.read("""{"milesBalance":{"balance":null,"errorState":"BLOCKED"}}""")
        assertEquals(MilesErrorState.UNKNOWN__, unknown.milesBalance.errorState)
    }

    @Test
    fun aFragmentReadsTheSameObjectAgainAfterItsTypename() {
        // buffered, as Apollo reads objects with fragments, so the fragment adapter can rewind
        val target = TypenameFragmentAdapter7.obj(true).fromJson(
            BufferedSourceJsonReader(Buffer().writeUtf8("""{"__typename":"EntryPointCardTarget","type":"DEEPLINK","uri":"app://bonus"}""")),
            CustomScalarAdapters.Empty
        )
        // The typename comes from the first key of the object, and the fragment then reads type
        // and uri from that same object into targetData.
        assertEquals("EntryPointCardTarget", target.typename)
        assertEquals(app.model4.EntryPointTargetLinkType.DEEPLINK, target.targetData.type)
        assertEquals("app://bonus", target.targetData.uri)
    }

    @Test
    fun anEntryPointCardWithoutATitleIsStillRead() {
        // Each raw string after the first starts with four quotes: three open the raw string and
        // the fourth is the JSON key's opening quote.
        val card = BannerCardAdapter.read(
            """{"variantType":null,"title":null,"body":"Spaar zegels","label":null,"labelBackgroundColors":null,""" +
                """"imageUrls":["https://img.example/a.png"],"fontColor":"#FFFFFF","backgroundColors":["#000000"],""" +
                """"target":{"__typename":"EntryPointCardTarget","type":"DEEPLINK","uri":"app://bonus"}}"""
        )
        // A card with a null title still reads, and its body and nested target are filled in.
        assertNull(card.title)
        assertEquals("Spaar zegels", card.body)
        assertEquals("app://bonus", card.target.targetData.uri)
    }

    @Test
    fun aBonusPriceWithoutALabelReadsWithNoLabel() {
        // All three price fields are null here, and the object still reads, with a null label.
        val price = NowWasLabelAdapter.read("""{"now":null,"was":null,"label":null}""")
        assertNull(price.label)
    }

    @Test
    fun aDeliveryAddressWithoutATitleKeepsItsText() {
        // The title may be null while the text is still read.
        val address = TitleTextAdapter.read("""{"title":null,"text":"Main street 1"}""")
        assertNull(address.title)
        assertEquals("Main street 1", address.text)
    }

    @Test
    fun aRecipeVideoWithoutAnHrefReadsItsOtherFields() {
        // The video's streams object has a null hd and a present sd, and the top-level href is
        // null.
        val video = ContentItemAdapter.read(
            """{"category":"recipes","description":"Cut","descriptionHtml":"<p>Cut</p>","duration":"PT1M","href":null,"id":7,""" +
                """"images":{"sd":"sd.jpg","thumbnail":"t.jpg"},"publication":"2024","slug":"cut","streams":{"hd":null,"sd":"sd.mp4"},"title":"Cutting","views":3}"""
        )
        // A null href does not stop the other fields, such as the title, from being read.
        assertNull(video.href)
        assertEquals("Cutting", video.title)
    }
}
