/*
 * Checks how EncoderRegistry keeps each class in only one of its two maps. An object encoder is
 * held in encoders and a value encoder in cache. Registering the other kind for the same class
 * replaces the earlier one and removes it from its map.
 */
package app.encoding

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test

class EncoderRegistryTest {
    @Test
    fun aTypeKeepsOnlyItsLastRegisteredEncoder() {
        val registry = EncoderRegistry()
        val valueEncoder = ValueEncoder<String> { _, _ -> }
        val objectEncoder = ObjectEncoder<String> { _, _ -> }

        registry.registerEncoder(String::class.java, valueEncoder)
        registry.registerEncoder(String::class.java, objectEncoder)

        assertSame(objectEncoder, registry.encoders[String::class.java])
        // Registering the object encoder removed the earlier value encoder from cache.
        assertFalse(registry.cache.containsKey(String::class.java))

        registry.registerEncoder(String::class.java, valueEncoder)
        assertSame(valueEncoder, registry.cache[String::class.java])
        // Registering a value encoder again moves String back into cache and leaves encoders
        // empty.
        assertEquals(0, registry.encoders.size)
    }
}
