/*
 * Round-trips post-quantum keys through their X.509 and PKCS#8 encodings and the matching key
 * factories. HQC public and private keys go through KeyFactorySpiImpl, and a BIKE private key
 * built from a composite key goes through KeyFactoryImpl. A freshly generated NTRU pair goes
 * through NtruKeyFactory. Each decoded key must equal the original or keep its parts and algorithm
 * name, and a PKCS#8 key with the RSA algorithm identifier must be refused.
 */
package app.crypto

import app.crypto.kem.CompositeEncodedKey
import app.crypto.kem.KemParameterSet
import app.crypto.keys.KeyFactoryImpl
import app.crypto.keys.PkcsPrivateKey
import app.crypto.keys2.KeyFactorySpiImpl
import app.crypto.ntru.NtruKeyFactory
import app.crypto.ntru.NtruPrivateKey
import app.crypto.keys2.PKCS8PrivateKey
import app.crypto.keys2.X509PublicKey
import crypto.hqc.HqcParameters
import crypto.hqc.HqcPrivateKeyParameters
import crypto.hqc.HqcPublicKeyParameters
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.pqc.crypto.ntru.NTRUKeyGenerationParameters
import org.bouncycastle.pqc.crypto.ntru.NTRUKeyPairGenerator
import org.bouncycastle.pqc.crypto.ntru.NTRUParameters
import org.bouncycastle.pqc.crypto.ntru.NTRUPrivateKeyParameters
import org.bouncycastle.pqc.crypto.ntru.NTRUPublicKeyParameters
import org.bouncycastle.pqc.jcajce.provider.ntru.BCNTRUPublicKey
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The HQC, BIKE and NTRU key factories read back the X.509 and PKCS#8 encodings of their own key classes. */
class PqcKeyFactoryTest {

    /**
     * One factory field serves both the HQC tests and the refusal test, and JUnit builds it afresh
     * for each test.
     */
    private val factory = KeyFactorySpiImpl()

    @Test
    fun hqcKeysSurviveTheirEncodings() {
        val public = X509PublicKey().apply { publicKeyParams = HqcPublicKeyParameters(HqcParameters.HQC192, byteArrayOf(1, 2, 3)) }
        // The decoded key must both equal the original and report HQC-192, the parameter set it
        // was built with.
        val decoded = factory.engineGeneratePublic(X509EncodedKeySpec(public.encoded))
        assertEquals(public, decoded)
        assertEquals("HQC-192", decoded.algorithm)

        val private = PKCS8PrivateKey().apply {
            keyParams = HqcPrivateKeyParameters(HqcParameters.HQC256).apply { secretKey = byteArrayOf(9, 8) }
        }
        // The cast checks that the factory returns the app's PKCS#8 key class, not just any
        // private key.
        val decodedPrivate = factory.engineGeneratePrivate(PKCS8EncodedKeySpec(private.encoded)) as PKCS8PrivateKey
        // Both the secret bytes and the parameter set survive. The private key uses HQC256, so a
        // second parameter set is exercised.
        assertArrayEquals(byteArrayOf(9, 8), decodedPrivate.keyParams.secretKey)
        assertEquals(HqcParameters.HQC256, decodedPrivate.keyParams.parameters)
    }

    @Test
    fun onlyTheHqcPrivateKeyReportsItselfPrivate() {
        assertFalse(HqcPublicKeyParameters(HqcParameters.HQC128, byteArrayOf(1)).isPrivate)
        assertTrue(HqcPrivateKeyParameters(HqcParameters.HQC128).isPrivate)
    }

    @Test
    fun aBikePrivateKeyIsSplitBackIntoItsTwoBlocksAndTail() {
        // Rounds the parameter set's code up to whole bytes with (code + 7) / 8; for example, 9
        // gives 2.
        val blocks = (KemParameterSet.PARAMS_128.code + 7) / 8
        val key = PkcsPrivateKey().apply {
            privateKeyInfo = CompositeEncodedKey(true, KemParameterSet.PARAMS_128).apply {
                // Header and body get distinct fill bytes at that length, and the tail is two more
                // bytes, so a wrong split point would show in the tail or in the equality check.
                headerBytes = ByteArray(blocks) { 1 }; bodyBytes = ByteArray(blocks) { 2 }; tailBytes = byteArrayOf(3, 3)
            }
        }
        // The decoder must cut the encoding back into two blocks of that length plus a tail.
        val decoded = KeyFactoryImpl().engineGeneratePrivate(PKCS8EncodedKeySpec(key.encoded)) as PkcsPrivateKey
        assertEquals(key, decoded)
        assertArrayEquals(byteArrayOf(3, 3), decoded.privateKeyInfo.tailBytes)
        // The decoded key reports BIKE128 for PARAMS_128.
        assertEquals("BIKE128", decoded.algorithm)
    }

    @Test
    fun anNtruKeyPairSurvivesItsEncodings() {
        val pair = NTRUKeyPairGenerator().apply {
            // A real key pair from Bouncy Castle's NTRU generator at the ntruhps2048509 set, so
            // the encodings carry full-size keys.
            init(NTRUKeyGenerationParameters(SecureRandom(), NTRUParameters.ntruhps2048509))
        }.generateKeyPair()
        val private = NtruPrivateKey().apply { keyStructure = pair.private as NTRUPrivateKeyParameters }
        // The private key is wrapped in the app's NtruPrivateKey, while the public key below uses
        // Bouncy Castle's own BCNTRUPublicKey.
        assertEquals(private, NtruKeyFactory().engineGeneratePrivate(PKCS8EncodedKeySpec(private.encoded)))
        val public = BCNTRUPublicKey(pair.public as NTRUPublicKeyParameters)
        assertEquals(public, NtruKeyFactory().engineGeneratePublic(X509EncodedKeySpec(public.encoded)))
    }

    @Test(expected = InvalidKeySpecException::class)
    fun anotherAlgorithmsKeyIsRefused() {
        // A well-formed PKCS#8 structure for RSA with a single key byte. The factory must throw
        // InvalidKeySpecException for this foreign algorithm.
        val rsa = PrivateKeyInfo(AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE), DEROctetString(byteArrayOf(1)))
        factory.engineGeneratePrivate(PKCS8EncodedKeySpec(rsa.encoded))
    }
}
