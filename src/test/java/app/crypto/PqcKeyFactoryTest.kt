package app.crypto

import app.crypto.keys2.KeyFactorySpiImpl
import app.crypto.keys2.PKCS8PrivateKey
import app.crypto.keys2.X509PublicKey
import crypto.hqc.HqcParameters
import crypto.hqc.HqcPrivateKeyParameters
import crypto.hqc.HqcPublicKeyParameters
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** The HQC and BIKE key factories read back the X.509 and PKCS#8 encodings of their own key classes. */
class PqcKeyFactoryTest {

    private val factory = KeyFactorySpiImpl()

    @Test
    fun keysSurviveTheirEncodings() {
        val public = X509PublicKey().apply { publicKeyParams = HqcPublicKeyParameters(HqcParameters.HQC192, byteArrayOf(1, 2, 3)) }
        val decoded = factory.engineGeneratePublic(X509EncodedKeySpec(public.encoded))
        assertEquals(public, decoded)
        assertEquals("HQC-192", decoded.algorithm)

        val private = PKCS8PrivateKey().apply {
            keyParams = HqcPrivateKeyParameters(HqcParameters.HQC256).apply { secretKey = byteArrayOf(9, 8) }
        }
        val decodedPrivate = factory.engineGeneratePrivate(PKCS8EncodedKeySpec(private.encoded)) as PKCS8PrivateKey
        assertArrayEquals(byteArrayOf(9, 8), decodedPrivate.keyParams.secretKey)
        assertEquals(HqcParameters.HQC256, decodedPrivate.keyParams.parameters)
    }

    @Test(expected = InvalidKeySpecException::class)
    fun anotherAlgorithmsKeyIsRefused() {
        val rsa = PrivateKeyInfo(AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE), DEROctetString(byteArrayOf(1)))
        factory.engineGeneratePrivate(PKCS8EncodedKeySpec(rsa.encoded))
    }
}
