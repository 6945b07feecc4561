/*
 * Builds, parses, verifies and clears a compact signed message made of a header, payload and
 * signature. create signs the joined base64 header and payload with the header's algorithm, and
 * fromCompactRepresentation splits an incoming string into the three parts. verify and verifyAny
 * check the certificate chain first and then the signature over the same joined input that create
 * signs. The separator used for splitting and joining comes from decodeString, which builds a
 * string from entries of a static character table. Several static counters, shared by every
 * instance, are rewritten on most calls and steer some branches.
 */
package com.adyen.threeds2.internal.jose.jws;

import screen.MutableScreenState;

import app.tabs2.AppInfoSupport;

import atd.decoding.DecodeCursor;

import com.adyen.threeds2.exception.SDKRuntimeException;
import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.api.Response;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.event.CompletionEventImpl;
import com.adyen.threeds2.internal.jose.jwa.signing.SigningAlgorithm;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair;
import com.adyen.threeds2.internal.jose.util.JsonWebComponent;
import com.adyen.threeds2.internal.jose.util.X509Util;
import com.adyen.threeds2.internal.parameters.AuthenticationRequestParametersImpl;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class JsonWebSignature {
    /**
     * Static state shared across all instances and threads; decodeIndex and decodeState are
     * rewritten inside decodeString, and every update keeps them in 0 to 127 through % 128.
     */
    private static int decodeIndex = 1;
    /**
     * Source characters for decodeString; each entry passes through Response.Builder.translateChar
     * before use, and the static block fills it with an empty array.
     */
    private static char[] decodeTable;
    private static int decodeState;
    /**
     * previousCounter and currentCounter are rewritten by most methods, each time as the other
     * plus a constant mod 128; for example the static block sets currentCounter to (1 + 57) % 128
     * = 58. Their parity picks branches in fromCompactRepresentation, getSignature and destroy.
     */
    private static int previousCounter = 1;
    private static int currentCounter;
    /**
     * The three parts stay set from construction until destroy clears them to null.
     */
    private JWSHeader header;
    private JWSPayload payload;
    private JWSSignature signature;

    static {
        // Fills the table before any decodeString call can run.
        initDecodeTable();
        currentCounter = (previousCounter + 57) % 128;
    }

    private JsonWebSignature(JWSHeader header, JWSPayload payload, JWSSignature signature) {
        this.header = header;
        this.payload = payload;
        this.signature = signature;
    }

    /**
     * Signs the signing input built from the header and payload base64 strings with the header's
     * own algorithm and the pair's private key, and keeps the raw result as the signature part;
     * header and payload are held as given.
     */
    public static JsonWebSignature create(JsonWebKeyPair keyPair, JWSHeader header, JWSPayload payload)
            throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {

        byte[] signingInput = signingInput(header.toBase64String(), payload.toBase64String());

        JWSSignature jwsSignature = new JWSSignature(
                header.getSigningAlgorithm().sign(signingInput, keyPair.getPrivateKey()));
        JsonWebSignature signature = new JsonWebSignature(header, payload, jwsSignature);
        previousCounter = (currentCounter + 109) % 128;
        return signature;
    }


    /**
     * Joins the header text, the separator decoded from an empty source and the payload text, then
     * encodes the whole as UTF-8; verify rebuilds the same bytes through this method, so signing
     * and checking see identical input.
     */
    private static byte[] signingInput(String str, String str2) {
        StringBuilder builder = AppInfoSupport.newBuilder(str);
        int[] iArr = {};
        Object[] objArr = new Object[1];
        decodeString("", true, iArr, objArr);
        byte[] bytes = builder.append(((String) objArr[0]).intern()).append(str2).toString()
                .getBytes(Charsets.UTF_8);
        currentCounter = (previousCounter + 83) % 128;
        return bytes;
    }

    /**
     * Splits a compact string with the decoded separator and hands the parts to the three
     * component constructors in header, payload, signature order, passing the algorithm list to
     * the header; a wrong part count raises the CRYPTO_FAILURE error.
     */
    public static JsonWebSignature fromCompactRepresentation(String str,
                                                             List<SigningAlgorithm> list) {
        String[] split;
        int i = currentCounter + 101;
        previousCounter = i % 128;
        if (i % 2 == 0) {
            int[] iArr = {};
            Object[] objArr = new Object[1];
            decodeString("\0\0", true, iArr, objArr);
            split = str.split(((String) objArr[0]).intern());

            if (split.length != 4) {
                throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
            }
        } else {
            int[] iArr = {};
            Object[] objArr = new Object[1];
            decodeString("\0\0", true, iArr, objArr);
            split = str.split(((String) objArr[0]).intern());

            if (split.length != 3) {
                throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
            }
        }
        JsonWebSignature signature = new JsonWebSignature(new JWSHeader(split[0], list),
                new JWSPayload(split[1]), new JWSSignature(split[2]));
        int i2 = currentCounter + 21;
        previousCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return signature;
    }

    /**
     * Each part is destroyed once and then set to null, so a second call does nothing and the
     * getters return null afterwards.
     */
    public final void destroy() {
        JWSHeader header = this.header;
        if (header != null) {
            header.destroy();
            this.header = null;
            previousCounter = (currentCounter + 31) % 128;
        }

        JsonWebComponent payload = this.payload;
        if (payload != null) {
            int i = currentCounter + 119;
            previousCounter = i % 128;
            payload.destroy();
            this.payload = null;
            if (i % 2 == 0) {
                int i2 = 28 / 0;
            }
        }
        JsonWebComponent signature = this.signature;
        if (signature != null) {
            signature.destroy();
            this.signature = null;
            previousCounter = (currentCounter + 7) % 128;
        }
    }

    public final JWSHeader getHeader() {
        previousCounter = (currentCounter + 93) % 128;
        JWSHeader header = this.header;
        int i = previousCounter;
        currentCounter = (i + 81) % 128;
        return header;
    }

    public final JWSPayload getPayload() {
        int i = currentCounter;
        JWSPayload payload = this.payload;
        previousCounter = (i + 105) % 128;
        return payload;
    }

    public final JWSSignature getSignature() {
        int i = currentCounter + 75;
        previousCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.signature;
    }

    /**
     * Checks the header's certificate chain against the given certificate first, so a chain
     * failure stops before any signature work; the signature is then checked with the public key
     * of the first header certificate.
     */
    public final void verify(X509Certificate certificate) {
        previousCounter = (currentCounter + 1) % 128;
        X509Util.verifyChain(certificate, this.header.getCertificates());
        byte[] signingInput = signingInput(this.header.toBase64String(),
                this.payload.toBase64String());
        SigningAlgorithm signingAlgorithm = this.header.getSigningAlgorithm();
        boolean verified;
        // Provider errors such as a bad key are wrapped as CRYPTO_FAILURE with the cause kept; a
        // plain false result raises the same error without a cause.
        try {
            verified = signingAlgorithm
                    .verify(this.signature.getRaw(), signingInput,
                            this.header.getCertificates().get(0).getPublicKey());
        } catch (GeneralSecurityException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        if (verified) {
            previousCounter = (currentCounter + 65) % 128;
            return;
        }
        previousCounter = (currentCounter + 121) % 128;
        throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
    }

    // Tries a certificate shared with the header chain first, then each given certificate in turn.
    public final void verifyAny(List<X509Certificate> list) {
        // Only SDKRuntimeException is swallowed on each attempt, so other exceptions from verify
        // escape at once. With an empty list and no overlap, the loop never runs and
        // CRYPTO_FAILURE is thrown.
        previousCounter = (currentCounter + 101) % 128;
        List<X509Certificate> certificates = this.header.getCertificates();
        // When the two lists share any certificate, a single attempt uses the header element
        // returned by MutableScreenState.elementAt(1, ...); its failure falls through to the loop.
        if (!Collections.disjoint(list, certificates)) {
            previousCounter = (currentCounter + 101) % 128;
            try {
                verify((X509Certificate) MutableScreenState.elementAt(1, certificates));
                return;
            } catch (SDKRuntimeException ignored) {
            }
        }
        Iterator<X509Certificate> it = list.iterator();
        previousCounter = (currentCounter + 113) % 128;
        while (it.hasNext()) {
            X509Certificate certificate = it.next();
            try {
                verify(certificate);
            } catch (SDKRuntimeException ignored) {
                continue;
            }
            currentCounter = (previousCounter + 67) % 128;
            return;
        }
        // Reached only after every attempt failed or the list was empty.
        throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
    }

    public static void initDecodeTable() {
        decodeTable = new char[]{};
    }

    // Decodes an obfuscated string from the character table and stores it in objArr[0].
    private static void decodeString(String str, boolean z, int[] iArr, Object[] objArr) {
        // iArr must hold four values: start offset into the table, length, a value subtracted from
        // every char, and a rotation count; the steps run in fixed order: slice, per-char mixing,
        // rotation, optional reversal, subtraction.
        try {
            byte[] bytes;
            // A null source skips the per-character mixing step; otherwise its ISO-8859-1 bytes
            // act as one flag per output position.
            if (str == null) {
                bytes = null;
            } else {
                decodeState = (decodeIndex + 63) % 128;
                String str3 = "ISO-8859-1";
                bytes = str.getBytes(str3);
            }
            DecodeCursor cursor = new DecodeCursor();
            int i = iArr[0];
            int i2 = iArr[1];
            int i3 = iArr[2];
            int i4 = iArr[3];
            char[] cArr = decodeTable;
            if (cArr != null) {
                char[] cArr2 = new char[cArr.length];
                for (int i5 = 0; i5 < cArr.length; i5++) {
                    cArr2[i5] = Response.Builder.translateChar(cArr[i5]);
                }
                cArr = cArr2;
            }
            char[] cArr3 = cArr;
            char[] cArr4 = new char[i2];
            System.arraycopy(cArr3, i, cArr4, 0, i2);
            if (bytes != null) {
                char[] cArr5 = new char[i2];
                char c = 0;
                cursor.position = 0;
                while (true) {
                    int i6 = cursor.position;
                    if (i6 >= i2) {
                        break;
                    }
                    // A flag byte of 1 selects shiftChar, any other value mixChar; both take the
                    // previous output char, starting from 0, so each result depends on all earlier
                    // ones.
                    if (bytes[i6] == 1) {
                        cArr5[i6] = ((TextAutoCaps.Companion) null).shiftChar(cArr4[i6], c);
                        decodeState = (decodeIndex + 37) % 128;
                    } else {
                        cArr5[i6] = AuthenticationRequestParametersImpl.mixChar(cArr4[i6], c);
                    }
                    c = cArr5[cursor.position];
                    CompletionEventImpl.advanceCursor(cursor, cursor);
                }
                cArr4 = cArr5;
            }
            // Rotates left by i4: with length 5, i4 = 2 and chars abcde, the first two move to the
            // end, giving cdeab.
            if (i4 > 0) {
                char[] cArr6 = new char[i2];
                System.arraycopy(cArr4, 0, cArr6, 0, i2);
                int i9 = i2 - i4;
                System.arraycopy(cArr6, 0, cArr4, i9, i4);
                System.arraycopy(cArr6, i4, cArr4, 0, i9);
                decodeState = (decodeIndex + 3) % 128;
            }
            char[] cArr7 = cArr4;
            // The odd branch reverses the array, writing position i from position length - i - 1,
            // so abc becomes cba.
            if (z) {
                decodeState = (decodeIndex + 87) % 128;
                char[] cArr8 = new char[i2];
                cursor.position = 0;
                while (true) {
                    int i11 = cursor.position;
                    if (i11 >= i2) {
                        break;
                    }
                    int i10 = decodeState + 45;
                    decodeIndex = i10 % 128;
                    if (i10 % 2 == 0) {
                        cArr8[i11] = cArr7[(i2 << i11) / 0];
                        i11 %= 1;
                    } else {
                        cArr8[i11] = cArr7[(i2 - i11) - 1];
                        i11++;
                    }
                    cursor.position = i11;
                }
                cArr7 = cArr8;
            }
            // Subtracts iArr[2] from every character, with the result truncated to 16 bits by the
            // char cast.
            if (i3 > 0) {
                cursor.position = 0;
                while (true) {
                    int i12 = cursor.position;
                    if (i12 >= i2) {
                        break;
                    }
                    int i13 = decodeState + 25;
                    decodeIndex = i13 % 128;
                    long j = (long) iArr[2];
                    cArr7[i12] = (char) (cArr7[i12] - j);
                    i12++;
                    cursor.position = i12;
                }
            }
            String str4 = new String(cArr7);
            decodeIndex = (decodeState + 71) % 128;
            objArr[0] = str4;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at run time, so the original throwable
        // escapes even when checked, and the declared return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
