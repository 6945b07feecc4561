/*
 * Encodes the app's RSA and identifier structures to DER and parses them with Bouncy Castle's
 * standard readers, which pins their field order to PKCS #1 and X.509. It also reads a holder back
 * with its own parser. Finally it checks that an identifier sequence of three elements is
 * rejected.
 */
package app.crypto

import app.crypto.asn1.AttributeTypeAndValue
import app.crypto.asn1.X509EncodedHolder
import crypto.rsa.RsaPrivateKeyStructure
import crypto.rsa.RsaPublicKeyStructure
import java.math.BigInteger
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.pkcs.RSAPrivateKey
import org.bouncycastle.asn1.pkcs.RSAPublicKey
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The key structures' DER encodings, read back by the standard PKCS #1 / X.509 readers and their own. */
class Asn1StructuresTest {

    @Test
    fun rsaKeyStructuresEncodeInPkcs1Order() {
        // A textbook key with n = 61 * 53 = 3233 and e = 17. The standard reader would return the
        // two values swapped if the fields were out of order.
        val publicKey = RsaPublicKeyStructure().apply { modulus = BigInteger.valueOf(3233); publicExponent = BigInteger.valueOf(17) }
        val read = RSAPublicKey.getInstance(publicKey.encoded)
        assertEquals(BigInteger.valueOf(3233), read.modulus)
        assertEquals(BigInteger.valueOf(17), read.publicExponent)

        // The other fields agree with n. With 780 = lcm(60, 52), d = 413 because 17 * 413 = 7021 =
        // 9 * 780 + 1. Then exponent1 = 413 mod 60 = 53, exponent2 = 413 mod 52 = 49, and 53 * 38
        // = 2014, which is 1 mod 61.
        val privateKey = RsaPrivateKeyStructure().apply {
            version = BigInteger.ZERO; modulus = BigInteger.valueOf(3233); publicExponent = BigInteger.valueOf(17)
            privateExponent = BigInteger.valueOf(413); prime1 = BigInteger.valueOf(61); prime2 = BigInteger.valueOf(53)
            exponent1 = BigInteger.valueOf(53); exponent2 = BigInteger.valueOf(49); coefficient = BigInteger.valueOf(38)
        }
        // RSAPrivateKey reads the version, n, e, d, p, q, both exponents and the coefficient by
        // position, so checking d, p and the coefficient catches a shifted field.
        val readPrivate = RSAPrivateKey.getInstance(privateKey.encoded)
        assertEquals(BigInteger.valueOf(413), readPrivate.privateExponent)
        assertEquals(BigInteger.valueOf(61), readPrivate.prime1)
        assertEquals(BigInteger.valueOf(38), readPrivate.coefficient)
    }

    @Test
    fun aPublicKeyHolderReadsBackWhatItEncodes() {
        val oid = ASN1ObjectIdentifier("1.3.6.1.4.1.22554.1")
        val holder = X509EncodedHolder(AttributeTypeAndValue(oid), byteArrayOf(1, 2, 3))

        // The standard SubjectPublicKeyInfo reader finds the three bytes as the key bit string, so
        // the holder's layout matches X.509.
        assertArrayEquals(byteArrayOf(1, 2, 3), SubjectPublicKeyInfo.getInstance(holder.encoded).publicKeyData.bytes)
        // The holder's own parser must return the same type identifier and bytes.
        val back = X509EncodedHolder.getInstance(holder.encoded)
        assertEquals(oid, back.typeAndValue.type)
        // A one-element identifier sequence reads back with no value.
        assertNull(back.typeAndValue.value)
        assertArrayEquals(byteArrayOf(1, 2, 3), back.value.bytes)
    }

    @Test
    fun anIdentifierSequenceOfThreeIsRefused() {
        // A one-element sequence is accepted above, but a sequence of three must make the parser
        // throw IllegalArgumentException.
        val three = ASN1EncodableVector().apply { repeat(3) { add(ASN1ObjectIdentifier("1.2.3")) } }
        assertThrows(IllegalArgumentException::class.java) { AttributeTypeAndValue.getInstance(DERSequence(three)) }
    }
}
