/*
 * Holds the ACS UI type of a 3DS challenge and turns an incoming JSON challenge message into the
 * matching concrete challenge model. parse reads the integer ACS_UI_TYPE field, maps it through
 * ChallengeType.of and builds a TextChallenge, SelectChallenge, OutOfBandChallenge or
 * HtmlChallenge. For Android parceling, writeToParcel writes only the type id, and the Parcel
 * constructor reads that single int back. Both Parcelable.Creator entry points go through
 * ChallengeCreator.dispatch, which picks its branch from its integer key arguments. The static key
 * words must be set by initDecryptionKey before decrypt runs, and most methods rewrite the static
 * counters.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewConfiguration;

import atd.codec.DecodeCursor;

import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.api.challenge.model.type.ChallengeType;
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;

import kotlinx.serialization.json.JsonObject;

/**
 * Base model for a challenge.
 */
public class Challenge implements Parcelable {
    // Counters used by the string decoder.
    private static int decodeState;
    private static int decodeIndex = 1;
    // Key words used by the string decoder.
    private static char keyWord0;
    private static char keyWord3;
    private static char keyWord2;
    private static char keyWord1;
    // Control-flow counters.
    private static int flowState;
    /**
     * Android finds this creator by the field name CREATOR, so it must stay public, static and
     * final under that name.
     */
    public static final Parcelable.Creator<Challenge> CREATOR;
    private static int flowIndex;
    /**
     * This is the only instance state; the constructors set it and clear sets it to null.
     */
    private ChallengeType challengeType;

    static {
        flowIndex = 1;
        // The static initializer sets the key words here, before any call to decrypt, which parse
        // can make on its error path.
        initDecryptionKey();
        CREATOR = new ChallengeCreator();
        flowIndex = (flowState + 87) % 128;
    }

    /**
     * ACS_UI_TYPE is read as a required integer; an id that ChallengeType.of cannot map ends
     * construction with ThreeDS2ChallengeException.
     */
    public Challenge(JsonObject jsonObject) throws ThreeDS2ChallengeException {
        this.challengeType = ChallengeType.of(((Integer) JsonObjectExtensionsKt.getInt(jsonObject, MessageField.ACS_UI_TYPE)
                .getOrThrow()).intValue());
    }

    /**
     * Reads back the single int written by writeToParcel. The checked exception is wrapped because
     * Parcelable.Creator.createFromParcel cannot declare it.
     */
    public Challenge(Parcel parcel) {
        try {
            this.challengeType = ChallengeType.of(parcel.readInt());
        } catch (ThreeDS2ChallengeException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Decodes an encoded string with a 16-round block cipher and stores the first {@code length}
     * characters in {@code result[0]}.
     */
    private static void decrypt(String str, int length, Object[] result) {
        int state = decodeState;
        int i2 = state + 55;
        decodeIndex = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        Object source;
        // A non-null string is copied into a char array so that the pairs below can be read by
        // index.
        if (str != null) {
            decodeIndex = (state + 1) % 128;
            source = str.toCharArray();
        } else {
            source = str;
        }
        char[] input = (char[]) source;
        DecodeCursor cursor = new DecodeCursor();
        char[] output = new char[input.length];
        cursor.position = 0;
        // Each pass of the outer loop decodes the two-character pair at cursor.position. The 16
        // rounds alternate: block[1] is updated from block[0] with keyWord0 and keyWord1, then
        // block[0] is updated from the new block[1] with keyWord2 and keyWord3, and sum changes
        // after every round.
        char[] block = new char[2];
        while (true) {
            int i3 = cursor.position;
            if (i3 >= input.length) {
                break;
            }
            block[0] = input[i3];
            i3++;
            block[1] = input[i3];
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                char c = block[1];
                char c1 = block[0];
                char h = PermissionRequestedChecker.decryptRound(c,
                        c1 + sum ^ (c1 << 4) + (char) (int) (keyWord0 ^ 0x7ccf099184049c05L), c1 >>> 5,
                        keyWord1);
                block[1] = h;
                block[0] = PermissionRequestedChecker.decryptRound(block[0],
                        h + sum ^ (h << 4) + (char) (int) (keyWord2 ^ 0x7ccf099184049c05L),
                        h >>> 5, keyWord3);
                sum -= 40503;
            }
            // Each decoded pair is written back at the same offsets it was read from, so output
            // stays aligned with input.
            int position = cursor.position;
            output[position] = block[0];
            output[position + 1] = block[1];
            EnabledInputMethods.Companion.advanceCursor(cursor, cursor);
        }
        // Only the first length characters are kept, so length must not exceed the input length or
        // the String constructor throws.
        String decoded = new String(output, 0, length);
        int i3 = decodeIndex + 37;
        decodeState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        // The result is handed back through the caller's one-slot array because the method returns
        // void.
        result[0] = decoded;
    }

    /**
     * Public and static, so any call resets all four key words that decrypt uses.
     */
    public static void initDecryptionKey() {
        keyWord0 = '\u646f';
        keyWord1 = '\u5116';
        keyWord3 = '\ua6fd';
        keyWord2 = '\u30a2';
    }

    public ChallengeType getAcsUiType() {
        int i = flowState + 63;
        int i1 = i % 128;
        flowIndex = i1;
        ChallengeType type = this.challengeType;
        if (i % 2 == 0) {
            int i2 = 96 / 0;
        }
        i1 += 85;
        flowState = i1 % 128;
        return type;
    }

    /**
     * The UI type is read straight from the JSON, and the concrete subclass's constructor then
     * parses the same object again. For example, an ACS_UI_TYPE that maps to MULTI_SELECT yields a
     * SelectChallenge, just as SINGLE_SELECT does.
     */
    public static Challenge parse(JsonObject jsonObject) throws ThreeDS2ChallengeException {
        int i = flowState + 99;
        flowIndex = i % 128;
        int intValue = ((Integer) JsonObjectExtensionsKt.getInt(jsonObject, MessageField.ACS_UI_TYPE)
                .getOrThrow()).intValue();
        ChallengeType challengeType = ChallengeType.of(intValue);
        if (i % 2 == 0) {
            int i2 = 72 / 0;
        }
        switch (challengeType) {
            case SINGLE_TEXT_INPUT:
                return new TextChallenge(jsonObject);
            case SINGLE_SELECT:
            case MULTI_SELECT:
                return new SelectChallenge(jsonObject);
            case OUT_OF_BAND:
                OutOfBandChallenge outOfBandChallenge = new OutOfBandChallenge(jsonObject);
                flowState = (flowIndex + 59) % 128;
                return outOfBandChallenge;
            case HTML_UI:
                return new HtmlChallenge(jsonObject);
            // A type that ChallengeType.of accepts but that has no case above falls through to the
            // error below.
            default:
                break;
        }
        // The decoded message prefix is followed by the raw integer type, and it is thrown as an
        // unchecked exception that parse does not declare.
        StringBuilder sb = new StringBuilder();
        int keyRepeatDelay = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 23;
        Object[] objArr = new Object[1];
        decrypt("", keyRepeatDelay, objArr);
        String message = sb.append(((String) objArr[0]).intern()).append(intValue).toString();
        throw new RuntimeException(message);
    }

    /**
     * After clear, getAcsUiType returns null and writeToParcel throws NullPointerException.
     */
    public void clear() {
        int state = flowState;
        this.challengeType = null;
        flowIndex = (state + 99) % 128;
    }

    @Override
    public int describeContents() {
        int state = flowState;
        flowIndex = (state + 103) % 128;
        int i = state + 53;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            int i1 = 72 / 0;
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            flowIndex = (flowState + 55) % 128;
            return true;
        }
        if (obj != null) {
            flowIndex = (flowState + 63) % 128;
            if (getClass() == obj.getClass()) {
                Challenge challenge = (Challenge) obj;
                if (this.challengeType == challenge.challengeType) {
                    flowState = (flowIndex + 101) % 128;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = (flowState + 117) % 128;
        flowIndex = i;
        ChallengeType challengeType2 = this.challengeType;
        if (challengeType2 != null) {
            i += 55;
            flowState = i % 128;
            if (i % 2 != 0) {
                challengeType2.hashCode();
                throw null;
            }
            return challengeType2.hashCode();
        }
        i += 97;
        flowState = i % 128;
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int i1 = flowIndex + 27;
        flowState = i1 % 128;
        parcel.writeInt(this.challengeType.getId());
        if (i1 % 2 != 0) {
            int i2 = 76 / 0;
        }
    }

    /**
     * Every creator operation is routed through dispatch; the key pairs passed in select which
     * branch builds the result.
     */
    private static final class ChallengeCreator implements Parcelable.Creator<Challenge> {
        // Control-flow counters.
        private static int creatorState = 1;
        private static int creatorIndex;

        /**
         * Takes the parcel from args[1], in the {creator, parcel} layout used by createFromParcel.
         * It then repacks the parcel into a one-element array for the dispatch branch that reads
         * args[0].
         */
        private static Object createFromArgs(Object[] args) {
            Parcel parcel = (Parcel) args[1];
            int index = creatorIndex;
            int i = index & 0x2f;
            int i1 = ((index ^ 0x2f | i) << 1) - ((index | 0x2f) & ~i);
            creatorState = i1 % 128;
            int i2 = i1 % 2;
            Object[] parcelArgs = new Object[1];
            if (i2 == 0) {
                parcelArgs[0] = parcel;
                dispatch(parcelArgs, 572326976, -572326973, (int) System.currentTimeMillis());
                throw null;
            }
            parcelArgs[0] = parcel;
            return (Challenge) dispatch(parcelArgs, 572326976, -572326973, (int) System.currentTimeMillis());
        }

        /**
         * Routes to an operation selected by an opaque arithmetic on the two keys.
         */
        public static Object dispatch(Object[] args, int i, int i1, int i2) {
            int i3 = ~(~i | ~i1);
            int i4 = i | i1;
            int i5 = (i4 | ~i2) * 756 + ((~(i4 | i2) | i3) * -756 + (i3 * 1512 + (i1 * -755 + i * -755)));
            Object result;
            // Branch results: 1 allocates an array sized by args[0], 2 goes to createFromArgs, 3
            // builds a Challenge from the parcel in args[0], and any other value goes to
            // newArrayFromArgs.
            if (i5 != 1) {
                if (i5 != 2) {
                    if (i5 != 3) {
                        result = newArrayFromArgs(args);
                    } else {
                        Parcel parcel = (Parcel) args[0];
                        Challenge challenge = new Challenge(parcel);
                        int state = creatorState;
                        int i6 = state & 0x27;
                        creatorIndex = (((state | 0x27) & ~i6) + (i6 << 1)) % 128;
                        result = challenge;
                    }
                } else {
                    result = createFromArgs(args);
                }
            } else {
                result = allocateArray(args);
            }
            return result;
        }

        /**
         * Wraps the size in a one-element array, the layout allocateArray reads.
         */
        private static Challenge[] newChallengeArray(int size) {
            return (Challenge[]) dispatch(new Object[]{size}, -1763744063, 1763744064, size);
        }

        private static Challenge readChallenge(Parcel parcel) {
            return (Challenge) dispatch(new Object[]{parcel}, 572326976, -572326973, (int) System.currentTimeMillis());
        }

        /**
         * A negative size makes the array allocation throw NegativeArraySizeException.
         */
        private static Object allocateArray(Object[] args) {
            int intValue = ((Number) args[0]).intValue();
            int index = creatorIndex;
            int i = index & 9;
            int i1 = index | 9;
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            creatorState = i2 % 128;
            int i3 = i2 % 2;
            Challenge[] challenges = new Challenge[intValue];
            if (i3 == 0) {
                throw null;
            }
            return challenges;
        }

        /**
         * Reads the size from args[1], in the {creator, size} layout that newArray passes, and
         * re-dispatches it in a one-element array.
         */
        private static Object newArrayFromArgs(Object[] args) {
            int intValue = ((Number) args[1]).intValue();
            int index = creatorIndex;
            creatorState = ((index & 0x7b) + (index | 0x7b)) % 128;
            Challenge[] challenges = (Challenge[]) dispatch(new Object[]{intValue}, -1763744063, 1763744064, intValue);
            int index2 = creatorIndex;
            int i = (index2 & 0xd) + (index2 | 0xd);
            creatorState = i % 128;
            if (i % 2 == 0) {
                int i1 = 74 / 0;
            }
            return challenges;
        }

        @Override
        public final Challenge createFromParcel(Parcel parcel) {
            return (Challenge) dispatch(new Object[]{this, parcel}, -1977490911, 1977490913, System.identityHashCode(this));
        }

        @Override
        public final Challenge[] newArray(int i) {
            return (Challenge[]) dispatch(new Object[]{this, i}, 1669122627, -1669122627, i);
        }
    }
}
