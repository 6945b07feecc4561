/*
 * Builds and parses the protected header of a JWE. The header is a JSON object that carries the
 * name of the key-management algorithm and the name of the content-encryption algorithm, and it
 * may carry extra members. To encode, the three-argument constructor calls buildHeaderBytes, which
 * writes that JSON as UTF-8 and passes the bytes to the JsonWebComponent superclass. To decode,
 * the string constructor passes the base64url text to the superclass, reads the JSON back through
 * toJsonObject and resolves both algorithm names with their forName lookups. Both paths get the
 * JSON member names from decodeString.
 */
package com.adyen.threeds2.internal.jose.jwe;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import cipher.support.CharMapper;
import cipher.support.PairCipherState;

import com.adyen.threeds2.ModularArithmetic;
import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.PasspointFqdn;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithms;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyManagementAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyManagementAlgorithms;
import com.adyen.threeds2.internal.jose.util.JsonWebComponent;
import com.adyen.threeds2.internal.result.ResultCode;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class JWEHeader extends JsonWebComponent {
    private static int decodeCounter;
    private static int decodeCounterMirror = 1;
    private static char cipherSeed = '\uda09';
    private static int flowCounter = 1;
    private static int flowCounterMirror;
    private static char[] cipherTable = {};
    private KeyManagementAlgorithm keyManagementAlgorithm;
    private ContentEncryptionAlgorithm contentEncryptionAlgorithm;

    /**
     * The two algorithm members are written first, and then every key of the extra object is
     * copied in with put. An extra member that has the same key as an algorithm member therefore
     * replaces that algorithm's name. A null extra object gives a header that holds only the two
     * algorithm members. A JSONException is rethrown as a CRYPTO_FAILURE runtime exception.
     */
    private static byte[] buildHeaderBytes(KeyManagementAlgorithm keyManagementAlgorithm, ContentEncryptionAlgorithm contentEncryptionAlgorithm, JSONObject jSONObject) {
        try {
            JSONObject jSONObject2 = new JSONObject();
            // The decoded length and the per-character shift are worked out from platform calls
            // when the code runs. decodeString then writes the resulting member name into
            // objArr[0].
            int length = 3 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            byte shift = (byte) (87 - (ViewConfiguration.getTouchSlop() >> 8));
            Object[] objArr = new Object[1];
            decodeString(length, shift, "", objArr);
            jSONObject2.put(((String) objArr[0]).intern(), keyManagementAlgorithm.getName());
            length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 3;
            shift = (byte) (67 - TextUtils.indexOf("", '0', 0));
            objArr = new Object[1];
            decodeString(length, shift, "", objArr);
            jSONObject2.put(((String) objArr[0]).intern(), contentEncryptionAlgorithm.getName());
            if (jSONObject != null) {
                int i = flowCounter + 29;
                flowCounterMirror = i % 128;
                if (i % 2 != 0) {
                    jSONObject.keys();
                    throw null;
                }
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    int i2 = flowCounter + 125;
                    flowCounterMirror = i2 % 128;
                    String str2 = keys.next();
                    jSONObject2.put(str2, jSONObject.get(str2));
                    if (i2 % 2 != 0) {
                        throw null;
                    }
                }
            }
            // The bytes are the UTF-8 encoding of the JSONObject's toString, so the member order
            // follows JSONObject's own iteration order.
            byte[] bytes = jSONObject2.toString().getBytes(Charsets.UTF_8);
            flowCounter = (flowCounterMirror + 57) % 128;
            return bytes;
        } catch (JSONException runtime) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(runtime);
        }
    }

    public JWEHeader(KeyManagementAlgorithm keyManagementAlgorithm, ContentEncryptionAlgorithm contentEncryptionAlgorithm) {
        this(keyManagementAlgorithm, contentEncryptionAlgorithm, null);
    }

    public JWEHeader(KeyManagementAlgorithm keyManagementAlgorithm, ContentEncryptionAlgorithm contentEncryptionAlgorithm, JSONObject jSONObject) {
        // buildHeaderBytes has to run inside the super call, because the superclass must be built
        // first. The algorithm fields are set only after that. A null algorithm fails with a
        // NullPointerException at getName before any field is set.
        super(buildHeaderBytes(keyManagementAlgorithm, contentEncryptionAlgorithm, jSONObject));
        this.keyManagementAlgorithm = keyManagementAlgorithm;
        this.contentEncryptionAlgorithm = contentEncryptionAlgorithm;
    }

    /**
     * getString throws a JSONException when a member is missing or cannot be read as a string.
     * That exception is turned into CRYPTO_FAILURE, so a header without both members cannot be
     * built.
     */
    public JWEHeader(String str) {
        super(str, ResultCode.JWE_HEADER_NOT_BASE64URL_ENCODED);
        try {
            JSONObject jsonObject = toJsonObject();
            int length = 51 - AndroidCharacter.getMirror('0');
            byte shift = (byte) (87 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
            Object[] objArr = new Object[1];
            decodeString(length, shift, "", objArr);
            this.keyManagementAlgorithm = KeyManagementAlgorithms.forName(jsonObject.getString(((String) objArr[0]).intern()));
            length = Color.green(0) + 3;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            shift = (byte) (68 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
            objArr = new Object[1];
            decodeString(length, shift, "", objArr);
            this.contentEncryptionAlgorithm = ContentEncryptionAlgorithms.forName(jsonObject.getString(((String) objArr[0]).intern()));
        } catch (JSONException jSONException) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(jSONException);
        }
    }

    /**
     * The superclass is destroyed first, and then both algorithm references are cleared. After
     * this call, both getters return null.
     */
    @Override
    public final void destroy() {
        flowCounter = (flowCounterMirror + 63) % 128;
        super.destroy();
        this.keyManagementAlgorithm = null;
        this.contentEncryptionAlgorithm = null;
        int i = flowCounter + 55;
        flowCounterMirror = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the algorithm set by the constructor, or null once destroy has run.
     */
    public final ContentEncryptionAlgorithm getContentEncryptionAlgorithm() {
        int counter = flowCounterMirror;
        ContentEncryptionAlgorithm algorithm = this.contentEncryptionAlgorithm;
        flowCounter = (counter + 83) % 128;
        return algorithm;
    }

    public final KeyManagementAlgorithm getKeyManagementAlgorithm() {
        int counter = flowCounter;
        KeyManagementAlgorithm algorithm = this.keyManagementAlgorithm;
        flowCounterMirror = (counter + 119) % 128;
        return algorithm;
    }

    // Decodes an obfuscated string literal pairwise through the cipher table and stores it in objArr[0].
    private static void decodeString(int i, byte shift, String str, Object[] objArr) {
        // A null input leaves charArray null.
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        PairCipherState state = new PairCipherState();
        // The static cipher table is mapped character by character into a fresh array, so the
        // shared table is never changed. A null table is passed through as it is.
        char[] cArr = cipherTable;
        char[] cArr2;
        if (cArr != null) {
            int i1 = decodeCounterMirror + 51;
            decodeCounter = i1 % 128;
            int length = cArr.length;
            cArr2 = new char[length];
            for (int i2 = i1 % 2 != 0 ? 1 : 0; i2 < length; i2++) {
                decodeCounterMirror = (decodeCounter + 63) % 128;
                cArr2[i2] = CharMapper.map(cArr[i2]);
            }
        } else {
            cArr2 = cArr;
        }
        // The mapped seed b is the row width of the table. A cell at row r and column c sits at
        // index r * b + c.
        char b = CharMapper.map(cipherSeed);
        char[] cArr3 = new char[i];
        int pairLength;
        // With an odd length, the last character is decoded on its own by subtracting the shift,
        // and the rest are decoded in pairs. For example, with i = 3 the pair length is 2 and
        // cArr3[2] = charArray[2] - shift.
        if (i % 2 != 0) {
            pairLength = i - 1;
            cArr3[pairLength] = (char) (charArray[pairLength] - shift);
        } else {
            pairLength = i;
        }
        if (pairLength > 1) {
            state.index = 0;
            while (state.index < pairLength) {
                int index = state.index;
                char first = charArray[index];
                state.firstChar = first;
                char second = charArray[index + 1];
                state.secondChar = second;
                if (first == second) {
                    int i4 = decodeCounter + 17;
                    decodeCounterMirror = i4 % 128;
                    if (i4 % 2 == 0) {
                        cArr3[index] = (char) (first * shift);
                        cArr3[index] = (char) (second - shift);
                    } else {
                        cArr3[index] = (char) (first - shift);
                        index++;
                        cArr3[index] = (char) (second - shift);
                    }
                } else {
                    int column = GetInstallerPackageName.Companion.computeColumn(state, state, b, state, state, b, state, state, b, state, state, b, state);
                    int secondColumn = state.secondColumn;
                    // When both characters of a pair share a column, the first output comes from
                    // computeTableIndex and the second from secondRow * b + secondColumn.
                    if (column == secondColumn) {
                        decodeCounterMirror = (decodeCounter + 109) % 128;
                        int firstIndex = PasspointFqdn.Companion.computeTableIndex(state, state, b, b, state, state, b, b, state, b, state);
                        int secondIndex = state.secondRow * b + state.secondColumn;
                        int target = state.index;
                        cArr3[target] = cArr2[firstIndex];
                        cArr3[target + 1] = cArr2[secondIndex];
                    } else {
                        int firstRow = state.firstRow;
                        int secondRow = state.secondRow;
                        // When both characters share a row, each column is moved through
                        // ModularArithmetic.shift with width b, and the new column is stored back
                        // into state before the lookup.
                        if (firstRow == secondRow) {
                            int firstColumn = state.firstColumn = ModularArithmetic.shift(state.firstColumn, b, 1, b);
                            int shiftedSecondColumn = state.secondColumn = ModularArithmetic.shift(secondColumn, b, 1, b);
                            int target = state.index;
                            cArr3[target] = cArr2[firstRow * b + firstColumn];
                            cArr3[target + 1] = cArr2[secondRow * b + shiftedSecondColumn];
                        } else {
                            int secondIndex = secondRow * b + state.firstColumn;
                            int target = state.index;
                            cArr3[target] = cArr2[firstRow * b + secondColumn];
                            cArr3[target + 1] = cArr2[secondIndex];
                        }
                    }
                }
                state.index += 2;
            }
        }
        // After the pair step, every output character is XORed with the same constant. This
        // includes the odd trailing character.
        for (int i2 = 0; i2 < i; i2++) {
            decodeCounterMirror = (decodeCounter + 15) % 128;
            cArr3[i2] ^= 0x359a;
        }
        objArr[0] = new String(cArr3);
    }
}
