package app.home.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.graphics.Color
import app.entrypoint.DorviRelViewData
import app.entrypoint.EmptyEntryPointItem
import app.entrypoint.MyAhCardEntryPointViewData
import app.label.text.RawString
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** The shelf grid's spans: cards and the empty item fill both rows, a plain entry point one. */
class LaneSpanSizerTest {

    @Test
    fun cardsAndEmptyItemSpanTwoOthersOne() {
        val card = MyAhCardEntryPointViewData(
            emptyList(), RawString("Kaart"), null, ImageSource.Url("u"), "ah://x", true, null, emptyList(), Color.Black,
        )
        val items = listOf(card, EmptyEntryPointItem, DorviRelViewData)
        // The scope is sealed; the sizer reads nothing from it, so a two-row proxy stands in.
        val scope = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LazyGridItemSpanScope::class.java)) { _, _, _ -> 2 }
            as LazyGridItemSpanScope
        val span = ItemSpanLambda(LaneSpanSizer(), items)

        assertEquals(listOf(2, 2, 1), items.indices.map { span(scope, it).currentLineSpan })
    }
}
