/*
 * Holds a challenge whose data is two strings, read from the ACS_HTML and ACS_HTML_REFRESH message
 * fields, on top of the base Challenge fields, and moves it through Android Parcels. From JSON,
 * acsHtml is required and must pass Base64.isURLEncodedString, then the optional refresh value
 * must pass the same test; otherwise the constructor throws with a message decoded at that point
 * by decodeString. decodeString runs a 16-round Feistel network over an int array, using 18 keys
 * unmasked from maskedKeys, which the static initializer sets up before CREATOR exists. CREATOR
 * routes each call through its own dispatch, and most methods step static counters reduced with %
 * 128.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import atd.cipher.CipherState;

import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;
import com.adyen.threeds2.internal.util.Base64;
import com.adyen.threeds2.internal.util.DestroyableString;

import java.util.Objects;

import kotlinx.serialization.json.JsonObject;

public final class HtmlChallenge extends Challenge {

    public static final Parcelable.Creator<HtmlChallenge> CREATOR;
    private String acsHtml;
    /**
     * Set by either constructor and nulled by clear().
     */
    private String acsHtmlRefresh;
    // Counters used while decoding string constants.
    private static int decodeState;
    private static int decodeStep = 1;
    // Masked key words for the string decoder.
    private static int[] maskedKeys;
    // Control-flow counters.
    private static int flowState;
    private static int flowStep;

    static {
        // flowStep must be 1 and maskedKeys set before CREATOR is built; flowState is still 0
        // here.
        flowStep = 1;
        initMaskedKeys();
        CREATOR = new Parcelable.Creator<HtmlChallenge>() {
            // Counters private to the creator, separate from the outer flowState and flowStep.
            private static int creatorState;
            private static int creatorStep = 1;

            private static Object newArrayStep(Object[] args) {
                // Reached with selector 0 from newArray, whose args are {creator, size}, so the
                // size sits in args[1].
                int size = ((Number) args[1]).intValue();
                int step = creatorStep;
                int low = step & 9;
                int high = step | 9;
                // (low ^ high) + ((high & low) << 1) equals low + high, which is creatorStep + 9.
                creatorState = ((low ^ high) + ((high & low) << 1)) % 128;
                // Re-enters dispatch with key and check summing to 3, which selects allocateArray
                // with the size alone in args[0].
                HtmlChallenge[] challenges = (HtmlChallenge[]) dispatch(new Object[]{size}, -1980660462, 1980660465,
                        size);
                int next = creatorStep + 106;
                // ~next + (next << 1) equals next - 1, so creatorState is set from creatorStep +
                // 105.
                int shifted = ~next + (next << 1);
                creatorState = shifted % 128;
                if (shifted % 2 != 0) {
                    throw null;
                }
                return challenges;
            }

            // Routes creator calls by a value derived from the key arguments.
            public static Object dispatch(Object[] args, int key, int check, int seed) {
                // The selector always works out to key + check, whatever the seed:
                // createFromParcel passes 1222507200 and -1222507199, giving 1; newArray passes a
                // pair summing to 0; the internal re-entries use 2 and 3.
                int notCheck = ~check;
                int keyOrSeed = key | seed;
                int selector = (notCheck | keyOrSeed) * 668 + ((key | ~(seed | notCheck)) * 1336
                        + ((~keyOrSeed | notCheck) * -668 + (check * -667 + key * -1335)));
                Object result;
                if (selector != 1) {
                    if (selector != 2) {
                        // Selector 3 allocates the array; any other value besides 1 and 2, such as
                        // newArray's 0, goes through newArrayStep.
                        result = selector != 3 ? newArrayStep(args) : allocateArray(args);
                    } else {
                        // Selector 2 callers pass {parcel}, so the Parcel sits in args[0].
                        Parcel parcel = (Parcel) args[0];
                        HtmlChallenge challenge = new HtmlChallenge(parcel);
                        int step = creatorStep;
                        int low = step & 0x13;
                        int high = -(-(step | 0x13));
                        creatorState = ((low ^ high) + ((high & low) << 1)) % 128;
                        result = challenge;
                    }
                } else {
                    // Selector 1 comes from createFromParcel, whose args are {creator, source}, so
                    // the Parcel is args[1]; it then re-enters with a pair summing to 2.
                    Parcel parcel = (Parcel) args[1];
                    creatorState = (creatorStep + 5) % 128;
                    result = (HtmlChallenge) dispatch(new Object[]{parcel}, -691672983, 691672985,
                            (int) System.currentTimeMillis());
                    int state = creatorState;
                    // (state ^ 5) + ((state & 5) << 1) equals creatorState + 5.
                    creatorStep = ((state ^ 5) + ((state & 5) << 1)) % 128;
                }
                return result;
            }

            // Goes straight to selector 2, skipping the selector 1 hop.
            private static HtmlChallenge readChallenge(Parcel parcel) {
                return (HtmlChallenge) dispatch(new Object[]{parcel}, -691672983, 691672985,
                        (int) System.currentTimeMillis());
            }

            private static Object allocateArray(Object[] args) {
                int size = ((Number) args[0]).intValue();
                int state = creatorState;
                int low = state & 0x41;
                // This equals creatorState + 65 (0x41); from creatorState 0 it gives 65, so
                // creatorStep becomes 65.
                int next = ((state ^ 0x41 | low) << 1) - ((state | 0x41) & ~low);
                creatorStep = next % 128;
                int parity = next % 2;
                HtmlChallenge[] challenges = new HtmlChallenge[size];
                if (parity == 0) {
                    throw null;
                }
                return challenges;
            }

            @Override
            public final HtmlChallenge createFromParcel(Parcel source) {
                return (HtmlChallenge) dispatch(new Object[]{this, source}, 1222507200, -1222507199,
                        System.identityHashCode(this));
            }

            @Override
            public final HtmlChallenge[] newArray(int size) {
                // The size is also passed as the seed, which has no effect on the selector.
                return (HtmlChallenge[]) dispatch(new Object[]{this, size}, -1442931686, 1442931686, size);
            }

            private static HtmlChallenge[] createArray(int size) {
                // Selector 3: allocation without passing through newArrayStep.
                return (HtmlChallenge[]) dispatch(new Object[]{size}, -1980660462, 1980660465, size);
            }
        };
        // flowState is still 0 at class setup, so next is 17 and flowStep becomes 17.
        int next = flowState + 17;
        flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public HtmlChallenge(Parcel source) {
        // Reads the base fields, then acsHtml, then acsHtmlRefresh; this must match the write
        // order in writeToParcel.
        super(source);
        this.acsHtml = source.readString();
        this.acsHtmlRefresh = source.readString();
    }

    public HtmlChallenge(JsonObject json) throws ThreeDS2ChallengeException {
        // super(json) reads the base fields first; an error from reading acsHtml surfaces before
        // any format check.
        super(json);
        this.acsHtml = JsonObjectExtensionsKt.getString(json, MessageField.ACS_HTML).getOrThrow();
        String string = this.acsHtml;
        boolean isBase64url = Base64.isURLEncodedString(string);
        // If acsHtml fails the base64url test, control skips to the end and throws with
        // MessageField.ACS_HTML; both failure paths use DATA_ELEMENT_INVALID_FORMAT and
        // MESSAGE_FIELD_NOT_BASE64URL_ENCODED.
        if (isBase64url) {
            // The refresh value is read only once acsHtml has passed, and through the optional
            // getter rather than the required one.
            this.acsHtmlRefresh = JsonObjectExtensionsKt.getOptString(json, MessageField.ACS_HTML_REFRESH).getOrThrow();
            String refresh = this.acsHtmlRefresh;
            boolean isBase64url2 = Base64.isURLEncodedString(refresh);
            // The constructor returns normally only when both values pass the test.
            if (isBase64url2) {
                return;
            }
            // The same 14 ints are decoded on both failure paths; decodeString can turn them into
            // at most 28 chars.
            int[] encoded = {1693128984, -1926757829, -2066453088, -1963911458, -1321942034, -1748652292,
                    -180853532, 1043753211, 265488788, 1254632911, 1638857025, 1758559408, 940552276, -436392966};
            int length = 27 - TextUtils.lastIndexOf("", '0', 0);
            Object[] decoded = new Object[1];
            decodeString(encoded, length, decoded);
            String message = ((String) decoded[0]).intern();
            ErrorType errorType = ErrorType.DATA_ELEMENT_INVALID_FORMAT;
            ResultCode resultCode = ResultCode.MESSAGE_FIELD_NOT_BASE64URL_ENCODED;
            MessageField messageField = MessageField.ACS_HTML_REFRESH;
            // This path names ACS_HTML_REFRESH as the offending field.
            throw new ThreeDS2ChallengeException(message, errorType, resultCode, messageField);
        }
        int[] encoded = {1693128984, -1926757829, -2066453088, -1963911458, -1321942034, -1748652292, -180853532,
                1043753211, 265488788, 1254632911, 1638857025, 1758559408, 940552276, -436392966};
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The sign of the timeout (-1, 0 or 1) is added to 27, so a positive timeout gives 28, the
        // full 14 * 2 chars.
        int length = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 27;
        Object[] decoded = new Object[1];
        decodeString(encoded, length, decoded);
        String message = ((String) decoded[0]).intern();
        ErrorType errorType2 = ErrorType.DATA_ELEMENT_INVALID_FORMAT;
        ResultCode resultCode2 = ResultCode.MESSAGE_FIELD_NOT_BASE64URL_ENCODED;
        MessageField messageField2 = MessageField.ACS_HTML;
        throw new ThreeDS2ChallengeException(message, errorType2, resultCode2, messageField2);
    }

    /**
     * Called from the static initializer before CREATOR is created; decodeString reads this
     * array's length, so it must be set before any message is decoded. Its 18 entries give keys 0
     * to 15 for the rounds and keys 16 and 17 for the final step.
     */
    public static void initMaskedKeys() {
        maskedKeys = new int[]{-1359180580, -2077913696, -960412549, 425447056, -1628242585,
                -629850807, -783547687, 1593013922, -1971833198, -962164867, -1521990427, -494403285, -898228663,
                -216497804, 105122866, -716666084, -1004023676, -1363909582};
    }

    // Decodes an encrypted string constant of the given length into out[0].
    private static void decodeString(int[] data, int length, Object[] out) {
        CipherState state = new CipherState();
        char[] block = new char[4];
        char[] chars = new char[data.length * 2];
        // maskedKeys is unmasked twice into fresh arrays: the first pass only supplies keyCount,
        // the second fills keys, so maskedKeys itself keeps its masked values.
        int[] keysSource = HtmlChallenge.maskedKeys;
        if (keysSource != null) {
            decodeState = (decodeStep + 19) % 128;
            int count = keysSource.length;
            int[] unmasked = new int[count];
            int index = 0;
            while (index < count) {
                int next = decodeState + 5;
                decodeStep = next % 128;
                if (next % 2 == 0) {
                    unmasked[index] = AlwaysFinishActivities.Companion.unmask(keysSource[index]);
                    index /= 0;
                    continue;
                }
                unmasked[index] = AlwaysFinishActivities.Companion.unmask(keysSource[index]);
                index++;
            }
            keysSource = unmasked;
        }
        int keyCount = keysSource.length;
        int[] keys = new int[keyCount];
        int[] keysCopySource = HtmlChallenge.maskedKeys;
        if (keysCopySource != null) {
            decodeStep = (decodeState + 61) % 128;
            int count = keysCopySource.length;
            int[] unmasked = new int[count];
            for (int index = 0; index < count; index++) {
                unmasked[index] = AlwaysFinishActivities.Companion.unmask(keysCopySource[index]);
            }
            keysCopySource = unmasked;
        }
        // keys is a separate copy that reverseKeys receives before and after each block, so the
        // shared maskedKeys array is never passed to it.
        System.arraycopy(keysCopySource, 0, keys, 0, keyCount);
        state.index = 0;
        while (true) {
            int position = state.index;
            if (position >= data.length) {
                break;
            }
            decodeState = (decodeStep + 91) % 128;
            int word = data[position];
            // A block takes data[i] and data[i + 1], each split into high and low 16-bit chars,
            // which are rejoined into the left and right words.
            char c0 = block[0] = (char) (word >> 16);
            char c1 = block[1] = (char) word;
            char c2 = block[2] = (char) (data[position + 1] >> 16);
            position++;
            char c3 = block[3] = (char) data[position];
            state.left = (c0 << 16) + c1;
            state.right = (c2 << 16) + c3;
            CipherState.reverseKeys(keys);
            int round = 0;
            // Sixteen rounds: left is XORed with keys[round], passed through feistel and mixRound,
            // and the halves are swapped.
            while (round < 16) {
                int next = decodeState + 13;
                decodeStep = next % 128;
                if (next % 2 == 0) {
                    int mixed = OsName.Companion.mixRound(state, CipherState.feistel(state.left ^= keys[round]), state,
                            state);
                    state.left = state.right;
                    state.right = mixed;
                    round += 95;
                    continue;
                }
                int mixed = OsName.Companion.mixRound(state, CipherState.feistel(state.left ^= keys[round]), state,
                        state);
                state.left = state.right;
                state.right = mixed;
                round++;
            }
            // After the rounds, the halves are swapped back and XORed with keys[16] and keys[17].
            int left = state.left;
            int right = state.right;
            int newRight = left ^ keys[16];
            state.right = newRight;
            int newLeft = right ^ keys[17];
            state.left = newLeft;
            block[0] = (char) (newLeft >>> 16);
            block[1] = (char) newLeft;
            block[2] = (char) (newRight >>> 16);
            block[3] = (char) newRight;
            CipherState.reverseKeys(keys);
            int blockIndex = state.index;
            // Output chars go to state.index * 2 onward; the loop ends only when state.index,
            // updated by advanceBlock, reaches data.length.
            chars[blockIndex * 2] = block[0];
            chars[blockIndex * 2 + 1] = block[1];
            chars[blockIndex * 2 + 2] = block[2];
            chars[blockIndex * 2 + 3] = block[3];
            DestroyableString.advanceBlock(state, state);
        }
        // Only the first length chars form the result; chars holds data.length * 2, so 14 ints
        // give 28.
        out[0] = new String(chars, 0, length);
    }

    @Override
    public final void clear() {
        // super.clear() runs before the two strings are nulled.
        flowState = (flowStep + 21) % 128;
        super.clear();
        this.acsHtml = null;
        this.acsHtmlRefresh = null;
        int next = flowState + 53;
        flowStep = next % 128;
        if (next % 2 == 0) {
            int i = 16 / 0;
        }
    }

    @Override
    public final int describeContents() {
        // 0 declares no special objects, such as file descriptors, in the parcelled data.
        flowStep = (flowState + 31) % 128;
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        int step = HtmlChallenge.flowStep;
        flowState = (step + 43) % 128;
        if (this == o) {
            step += 105;
            flowState = step % 128;
            return true;
        }
        // null and any other type give false, since instanceof fails for them.
        if (!(o instanceof HtmlChallenge)) {
            return false;
        }
        // The base fields are compared first; a mismatch there returns false.
        boolean superEq = super.equals(o);
        if (!(superEq)) {
            flowState = (HtmlChallenge.flowStep + 109) % 128;
            return false;
        }
        HtmlChallenge that = (HtmlChallenge) o;
        boolean fieldsEq = Objects.equals(this.acsHtml, that.acsHtml);
        if (!(fieldsEq)) {
            int next = flowState + 29;
            HtmlChallenge.flowStep = next % 128;
            return next % 2 == 0;
        }
        // Objects.equals treats two null refresh values as equal.
        return Objects.equals(this.acsHtmlRefresh, that.acsHtmlRefresh);
    }

    public final String getAcsHtml() {
        // flowState is set to flowStep + 93, then flowStep to that plus 51, both modulo 128.
        int next = flowState = (flowStep + 93) % 128;
        String acsHtml = this.acsHtml;
        flowStep = (next + 51) % 128;
        return acsHtml;
    }

    public final String getAcsHtmlRefresh() {
        int state = HtmlChallenge.flowState;
        String str = this.acsHtmlRefresh;
        flowStep = (state + 79) % 128;
        return str;
    }

    @Override
    public final int hashCode() {
        flowState = (flowStep + 57) % 128;
        int superHash = super.hashCode() * 31;
        String acsHtml = this.acsHtml;
        int refreshHash = 0;
        int htmlHash;
        if (acsHtml != null) {
            int next = flowStep + 79;
            flowState = next % 128;
            if (next % 2 != 0) {
                acsHtml.hashCode();
                throw null;
            }
            htmlHash = acsHtml.hashCode();
            flowStep = (flowState + 51) % 128;
        } else {
            htmlHash = 0;
        }
        int combined = (superHash + htmlHash) * 31;
        String refresh = this.acsHtmlRefresh;
        if (refresh != null) {
            int next = flowStep + 9;
            flowState = next % 128;
            if (next % 2 != 0) {
                refresh.hashCode();
                throw null;
            }
            refreshHash = refresh.hashCode();
        }
        return combined + refreshHash;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        flowStep = (flowState + 111) % 128;
        super.writeToParcel(dest, flags);
        dest.writeString(this.acsHtml);
        dest.writeString(this.acsHtmlRefresh);
        flowState = (flowStep + 13) % 128;
    }
}
