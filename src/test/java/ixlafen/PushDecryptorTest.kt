/*
 * Checks PushDecryptor's early exits: decrypting blank text, and reading data fields from a
 * RemoteMessage built in the test.
 */
package ixlafen

import app.push.PushKeyManager
import com.google.firebase.messaging.RemoteMessage
import java.security.KeyPairGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushDecryptorTest {
    @Test
    fun aBlankMessageOrAMissingFieldGivesNull() {
        // A real RSA key generator is given to the key manager that the decryptor is built with.
        val decryptor = PushDecryptor(PushKeyManager(KeyPairGenerator.getInstance("RSA")))
        // nothing to decrypt: dropped before any key store is opened
        assertNull(decryptor.decrypt("   "))

        // The message has a single data field, so any other key reads as absent.
        val message = RemoteMessage.Builder("sender@fcm").addData("content", "abc").build()
        assertEquals("abc", PushDecryptor.getMandatoryField(message, "content"))
        // A missing field gives null rather than throwing.
        assertNull(PushDecryptor.getMandatoryField(message, "title"))
    }
}
