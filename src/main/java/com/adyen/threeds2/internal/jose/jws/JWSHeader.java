/*
 * Parses a JWS header from base64url JSON text, passing the base class the error code for bad
 * encoding. The constructor reads an algorithm name and a certificate array, hands the name and
 * the caller's algs list to SigningAlgorithms.forName, and turns each array string into an
 * X509Certificate through X509Util. Member names are built at run time by decodeString. Any JSON
 * or certificate failure is rethrown as a CRYPTO_FAILURE runtime exception. destroy sets the
 * certificate list to null, so getCertificates must be called before it.
 */
package com.adyen.threeds2.internal.jose.jws;

import android.graphics.Color;
import android.view.ViewConfiguration;

import atd.decoding.DecodeCursor;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.InitializeResultKt;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.jose.jwa.signing.SigningAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.signing.SigningAlgorithms;
import com.adyen.threeds2.internal.jose.util.JsonWebComponent;
import com.adyen.threeds2.internal.jose.util.X509Util;
import com.adyen.threeds2.internal.result.ResultCode;
import com.adyen.threeds2.internal.util.X509CertificateExtensionsKt;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the JWS header.
 */
public final class JWSHeader extends JsonWebComponent {
    /**
     * Holds the result of SigningAlgorithms.forName. It is set to null by destroy.
     */
    private SigningAlgorithm signingAlgorithm;

    /**
     * Holds the certificates in the array's order. It is null after destroy.
     */
    private List<X509Certificate> certificates;

    public JWSHeader(final String base64UrlEncodedJson, final List<SigningAlgorithm> algs) {
        super(base64UrlEncodedJson, ResultCode.JWS_HEADER_NOT_BASE64URL_ENCODED);
        try {
            final JSONObject jwsHeader = toJsonObject();
            int algLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1;
            Object[] algName = new Object[1];
            decodeString("", algLength, algName);
            int index = 0;
            // The decoded name is interned before the lookup. A missing member makes getString
            // throw JSONException, which the catch converts.
            signingAlgorithm = SigningAlgorithms.forName(jwsHeader.getString(((String) algName[0]).intern()), algs);
            certificates = new ArrayList<>();
            // Color.argb(0, 0, 0, 0) is 0, so chainLength is 1.
            int chainLength = Color.argb(0, 0, 0, 0) + 1;
            Object[] chainName = new Object[1];
            decodeString("", chainLength, chainName);
            JSONArray jsonArray = jwsHeader.getJSONArray(((String) chainName[0]).intern());
            // Each array entry is parsed in order. One bad entry stops the loop, and its
            // CertificateException escapes through the catch.
            while (true) {
                int length = index;
                if (length >= jsonArray.length()) {
                    break;
                }
                certificates.add(X509Util.generateCertificate(jsonArray.getString(length)));
                index++;
            }
        } catch (final JSONException | CertificateException e) {
            // Callers see only an unchecked exception, never JSONException or
            // CertificateException.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
    }

    public final SigningAlgorithm getSigningAlgorithm() {
        final int check = guardCounter + 89;
        guardSeed = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        // Reached only when guardCounter + 89 is odd, that is when guardCounter is even.
        return signingAlgorithm;
    }

    /**
     * Runs in this order: base destroy, drop the algorithm, destroy each certificate, then clear
     * the list and set it to null. On a second call the list is already null, so the certificate
     * step is skipped.
     */
    @Override
    public final void destroy() {
        guardSeed = (guardCounter + 73) % 128;
        super.destroy();
        signingAlgorithm = null;
        final List<X509Certificate> list = certificates;
        if (list != null) {
            final int check = guardSeed + 83;
            guardCounter = check % 128;
            if (check % 2 != 0) {
                list.iterator();
                throw null;
            }
            for (X509Certificate certificate : list) {
                X509CertificateExtensionsKt.destroy(certificate);
            }
            certificates.clear();
            certificates = null;
            guardCounter = (guardSeed + 51) % 128;
        }
        final int check = guardCounter + 97;
        guardSeed = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
    }

    public final List<X509Certificate> getCertificates() {
        // The copy is a new ArrayList holding the same certificate objects. Changing the returned
        // list does not change this header's list.
        final List<X509Certificate> certs = new ArrayList<>(certificates);
        guardSeed = (guardCounter + 29) % 128;
        return certs;
    }

    // Decodes an obfuscated string literal into result[0]
    private static void decodeString(String encoded, int length, Object[] result) {
        Object source = encoded;
        int step = (decodeCheck + 65) % 128;
        decodeCounter = step;
        if (encoded != null) {
            step += 37;
            decodeCheck = step % 128;
            if (step % 2 == 0) {
                source = encoded.toCharArray();
                int unused = 95 / 0;
            } else {
                source = encoded.toCharArray();
            }
        }
        char[] chars = (char[]) source;
        final DecodeCursor cursor = new DecodeCursor();
        final char[] decoded = DecodeCursor.prepareChars(decodeKey ^ 0x1e22cd2f140bc253L, chars, length);
        cursor.position = 4;
        while (true) {
            int position = cursor.position;
            if (position >= decoded.length) {
                break;
            }
            decodeCounter = (decodeCheck + 55) % 128;
            int index = cursor.index = position - 4;
            decoded[position] = ChallengeResult.Cancelled.unmaskChar(decoded[position] ^ decoded[position % 4], index, decodeKey);
            InitializeResultKt.advanceCursor(cursor, cursor);
            decodeCounter = (decodeCheck + 7) % 128;
        }
        // The four mask chars are left out of the resulting string.
        result[0] = new String(decoded, 4, decoded.length - 4);
    }

    private static int decodeCounter;
    private static int decodeCheck = 1;
    /**
     * Set during class initialization, before any constructor or decodeString call. It is also
     * combined with a constant when the working array is prepared.
     */
    private static long decodeKey = -7921277827664677232L;
    // Guard counters updated on each call
    private static int guardSeed = 1;
    private static int guardCounter;
}
