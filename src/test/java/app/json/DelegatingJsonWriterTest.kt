package app.json

import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The forwarding writer: each write reaches the wrapped writer, and chained calls stay on the wrapper. */
class DelegatingJsonWriterTest {

    @Test
    fun writesThroughAndChainsOnItself() {
        val buffer = Buffer()
        val writer = DelegatingJsonWriter(BufferedSinkJsonWriter(buffer))
        val chained = writer.beginObject().name("a").value(1).name("b").beginArray().value("x").value(true).nullValue().endArray()
        assertSame(writer, chained)
        chained.endObject()
        writer.close()
        assertEquals("""{"a":1,"b":["x",true,null]}""", buffer.readUtf8())
    }
}
