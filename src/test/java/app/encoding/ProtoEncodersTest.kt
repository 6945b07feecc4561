/*
 * Checks what encoder singletons add to the global EncoderRegistry when their INSTANCE is first
 * touched: the Protobuf tags of their fields, each with the DEFAULT int encoding. It also checks
 * that the registrars throw ClassCastException when handed a value of the wrong type.
 */
package app.encoding

import builder.EncoderRegistry
import com.google.firebase.encoders.proto.Protobuf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ProtoEncodersTest {
    /**
     * Records the registry's size, runs load, and maps every field entry added after that point to
     * its Protobuf annotation. This assumes fields() only grows and keeps its order.
     */
    private fun tagsAddedBy(load: () -> Unit): List<Protobuf> {
        val before = EncoderRegistry.fields().size
        load()
        return EncoderRegistry.fields().drop(before).map { it[Protobuf::class.java] as Protobuf }
    }

    @Test
    fun encodersRegisterTheirProtobufFieldTagsOnceWhenFirstUsed() {
        val twelve = tagsAddedBy { ModelEncoderTwelve.INSTANCE }
        assertEquals(listOf(3, 4, 5), twelve.map { it.tag })
        val page = tagsAddedBy { PageEventEncoder.INSTANCE }
        assertEquals((1..8).toList(), page.map { it.tag })
        assertEquals(setOf(Protobuf.IntEncoding.DEFAULT), (twelve + page).map { it.intEncoding }.toSet())
        // Touching both INSTANCE fields again adds nothing, because each class's initialization
        // runs only once per JVM.
        assertEquals(emptyList<Protobuf>(), tagsAddedBy { ModelEncoderTwelve.INSTANCE; PageEventEncoder.INSTANCE })
    }

    @Test
    fun aRegistrarRejectsAValueOfAnotherType() {
        // Q4Message is passed as the encode target and a plain Any as the value, so the value's
        // cast to the registrar's type fails.
        assertThrows(ClassCastException::class.java) { P7ProtoRegistrar.INSTANCE.encode(Q4Message(), Any()) }
        assertThrows(ClassCastException::class.java) { Q4ProtoRegistrar.INSTANCE.encode(Q4Message(), Any()) }
    }
}
