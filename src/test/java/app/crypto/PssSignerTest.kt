/*
 * Signs with the app's PssSigner, using SHA-256 for both hash and mask, a 32-byte salt and trailer
 * 0xBC. It then verifies with Bouncy Castle's PSSSigner set up the same way. A signature must
 * verify for its own message and fail for another, and a key too small for the encoding must be
 * refused at init.
 */
package app.crypto

import app.crypto.pss.PssSigner
import java.math.BigInteger
import java.security.SecureRandom
import org.bouncycastle.crypto.AsymmetricCipherKeyPair
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.engines.RSAEngine
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator
import org.bouncycastle.crypto.params.ParametersWithRandom
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters
import org.bouncycastle.crypto.signers.PSSSigner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The RSA-PSS signer (salted hash, MGF1 mask, RSA) on Bouncy Castle's digests and engine. */
class PssSignerTest {

    /**
     * Public exponent 65537 and prime certainty 80; the size in bits varies by test.
     */
    private fun keys(bits: Int): AsymmetricCipherKeyPair = RSAKeyPairGenerator().apply {
        init(RSAKeyGenerationParameters(BigInteger.valueOf(65537), SecureRandom(), bits, 80))
    }.generateKeyPair()

    private fun sign(keys: AsymmetricCipherKeyPair, message: ByteArray): ByteArray {
        // Content digest, mask digest, salt length and trailer must all match the verifier's
        // settings, or verification fails.
        val signer = PssSigner(RSAEngine(), SHA256Digest(), SHA256Digest(), 32, 0xBC.toByte())
        // Signing mode with the private key, and the random source travels with the key
        // parameters.
        signer.init(true, ParametersWithRandom(keys.private, SecureRandom()))
        // The message goes straight into the signer's content digest before sign is called.
        signer.digest.update(message, 0, message.size)
        return signer.sign()
    }

    @Test
    fun aSignatureVerifiesWithTheStandardPssVerifierAndOnlyForItsMessage() {
        val keys = keys(1024)
        val message = "order 42".toByteArray()
        val signature = sign(keys, message)

        fun verifies(data: ByteArray) = PSSSigner(RSAEngine(), SHA256Digest(), SHA256Digest(), 32, 0xBC.toByte()).run {
            init(false, keys.public)
            update(data, 0, data.size)
            verifySignature(signature)
        }
        assertTrue(verifies(message))
        // Changing one character, 42 to 43, must break verification.
        assertFalse(verifies("order 43".toByteArray()))
    }

    @Test
    fun aKeyTooSmallForTheHashAndSaltIsRefused() {
        // 512 bits give 511 encoded bits, below 8 * 32 + 8 * 32 + 9 = 521.
        val signer = PssSigner(RSAEngine(), SHA256Digest(), SHA256Digest(), 32, 0xBC.toByte())
        // The refusal comes at init, before any data is hashed.
        assertThrows(IllegalArgumentException::class.java) { signer.init(true, keys(512).private) }
    }
}
