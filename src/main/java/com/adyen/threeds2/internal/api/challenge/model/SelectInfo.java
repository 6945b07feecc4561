package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.result.MessageField;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

/**
 * One name/value choice taken from the challenge select-info array. It travels between components
 * as a Parcelable.
 */
public final class SelectInfo implements Parcelable {

    private static int stateB = 1;
    private static int stateA = 0;
    private static final MessageField field = MessageField.CHALLENGE_SELECT_INFO;

    private String name;
    private String value;

    static {
        int stateA = SelectInfo.stateA;
        stateB = BitMixer.mix((stateA | 0x3e) << 1, stateA ^ 0x3e, 1, 128);
    }

    /**
     * The element must be a JSON object, or getOrThrow throws. Only the first key is read: it
     * becomes the name, and its string value becomes the value. An empty object makes
     * iterator().next() throw NoSuchElementException. Extra keys are ignored.
     */
    private SelectInfo(JsonElement element) {
        JsonObject jsonObject = (JsonObject) JsonObjectExtensionsKt.asJsonObject(element, field).getOrThrow();
        name = (String) jsonObject.keySet().iterator().next();
        // The value under that key must be a JSON string, because getOrThrow throws on any other
        // kind.
        value = (String) JsonObjectExtensionsKt.getString(jsonObject, name).getOrThrow();
    }

    /**
     * Reads name, then value. This must stay in the same order that writeToParcel writes them, or
     * the two fields come back swapped.
     */
    public SelectInfo(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    /**
     * Returns one SelectInfo per element of the select-info array, in array order. If the array is
     * missing or not an array, getOrThrow throws. An empty array gives an empty list.
     */
    public static List<SelectInfo> parseAll(JsonObject jsonObject) {
        return (List) dispatch(new Object[]{jsonObject}, 922979202, -922979202, (int) System.currentTimeMillis());
    }

    // Builds one SelectInfo per entry of the select-info array in args[0].
    public static Object dispatch(Object[] args, int selectorA, int selectorB, int seed) {
        int index = 0;
        // args[0] must be the challenge JsonObject. A missing select-info entry throws here,
        // before any list is built.
        JsonArray array = (JsonArray) JsonObjectExtensionsKt.getJsonArray((JsonObject) args[0], field).getOrThrow();
        ArrayList list = new ArrayList<>();
        int stateA = SelectInfo.stateA;
        stateB = com.adyen.threeds2.CounterMixer.combine(stateA & 0x48, stateA | 0x48, 1, 128);
        while (index < array.size()) {
            JsonElement element = array.get(index);
            // Each element goes through the private constructor, so one malformed element aborts
            // the whole parse. No partial list is returned.
            list.add(new SelectInfo(element));
            int i4 = index & 0x3f | ~index & ~0x3f;
            int i5 = (index & ~0x3f) << 1;
            int i6 = (i4 & i5) + (i5 | i4);
            index = (i6 ^ 0x41) - ~-(-((i6 & 0x41) << 1)) - 1;
            SelectInfo.stateA = (-2 - ~(stateB + 106)) % 128;
        }
        stateB = (SelectInfo.stateA + 27) % 128;
        return list;
    }

    public final void clear() {
        int stateB = SelectInfo.stateB;
        int i = ((stateB | 0x11) << 1) - (stateB ^ 0x11);
        stateA = i % 128;
        if (i % 2 != 0) {
            name = null;
            value = null;
            int i1 = 86 / 0;
        } else {
            name = null;
            value = null;
        }
        stateB += 115;
        stateA = stateB % 128;
    }

    @Override
    public final int describeContents() {
        int stateB = SelectInfo.stateB;
        stateA = (stateB + 77) % 128;
        int i = stateB & 7;
        int i1 = ((stateB | 7) & ~i) - ~-(-(i << 1)) - 1;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        int stateA = SelectInfo.stateA;
        int i = stateA & 3;
        int i1 = (stateA ^ 3 | i) << 1;
        int i2 = -((stateA | 3) & ~i);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        int i4 = i3 % 128;
        SelectInfo.stateB = i4;
        if (i3 % 2 == 0) {
            throw null;
        }
        // Returns at once for the same reference, without touching either field.
        if (this == other) {
            int i5 = i4 & 0x7d;
            SelectInfo.stateA = (i5 + (i4 ^ 0x7d | i5)) % 128;
            return true;
        }
        if (other != null) {
            int i5 = (i4 & 0x1e) + (i4 | 0x1e);
            int i6 = ~i5 + (i5 << 1);
            SelectInfo.stateA = i6 % 128;
            if (i6 % 2 != 0) {
                other.getClass();
                throw null;
            }
            Class c = other.getClass();
            // Matches the exact class rather than using instanceof. Since the class is final, both
            // give the same result here.
            if (SelectInfo.class == c) {
                SelectInfo otherInfo = (SelectInfo) other;
                // Name is checked first, so value is only compared when the names agree.
                if (!Objects.equals(name, otherInfo.name)) {
                    int stateA1 = SelectInfo.stateA;
                    SelectInfo.stateB = (((stateA1 | 0x10) << 1)
                            - (stateA1 ^ 0x10) - 1) % 128;
                    return false;
                }
                boolean equals = Objects.equals(value, otherInfo.value);
                int stateB = SelectInfo.stateB;
                int i7 = stateB & 0x65;
                int i8 = stateB ^ 0x65 | i7;
                int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                SelectInfo.stateA = i9 % 128;
                if (i9 % 2 != 0) {
                    int i10 = 54 / 0;
                }
                return equals;
            }
        }
        int i5 = SelectInfo.stateA + 19;
        SelectInfo.stateB = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return false;
    }

    public final String getName() {
        int stateB = SelectInfo.stateB;
        String str = name;
        int i = stateB & 0x11;
        int i1 = -(-(stateB ^ 0x11 | i));
        stateA = ((i ^ i1) + ((i1 & i) << 1)) % 128;
        return str;
    }

    /**
     * Returns the stored value, which may be null after clear() or after reading a parcel that
     * held a null string.
     */
    public final String getValue() {
        int identityHashCode = System.identityHashCode(this);
        int i = ~identityHashCode;
        int i1 = 0x588c3790 ^ i;
        int i2 = 0x588c3790 & i;
        int i3 = i1 & i2 | i1 ^ i2;
        int i4 = (i3 | ~i3) & ~i3;
        int i5 = 0x92cbf7f1 ^ i4;
        int i6 = i4 & 0x92cbf7f1;
        int i7 = i6 & i5 | i5 ^ i6;
        int i8 = 0x588c3790 & identityHashCode | 0xa773c86f & i;
        int i9 = 0xa773c86f & identityHashCode;
        int i10 = ~(i8 & i9 | i8 ^ i9);
        int i11 = i7 & i10;
        int i12 = (i10 | i7) & ~i11;
        int i13 = -(-((i12 & i11 | i12 ^ i11) * -564));
        int i14 = (0x691ba631 ^ i13) - ~((i13 & 0x691ba631) << 1) - 1;
        int i15 = ~(0xb7fbffff | identityHashCode) * 1128;
        int i16 = (i14 ^ i15 | i14 & i15) << 1;
        int i17 = -(i15 & ~i14 | ~i15 & i14);
        int i18 = ((i16 | i17) << 1) - (i17 ^ i16);
        int i19 = (identityHashCode | i) & ~identityHashCode;
        int i20 = 0x92cbf7f1 & i19;
        int i21 = (i19 | 0x92cbf7f1) & ~i20;
        int i22 = ~(i21 & i20 | i21 ^ i20);
        int i23 = i22 & 0x10883790;
        int i24 = (i22 | 0x10883790) & ~i23;
        int i25 = (i24 & i23 | i24 ^ i23) * 564;
        int i26 = i18 & i25;
        int i27 = i26 + (i25 ^ i18 | i26);
        int identityHashCode1 = System.identityHashCode(this);
        int i28 = ~identityHashCode1;
        int i29 = ~(i28 & 0x93e132b0 | 0x93e132b0 ^ i28);
        int i30 = (i29 & 0x2406884a | i29 ^ 0x2406884a) * -245;
        int i31 = 0x1bf51f26 & i30;
        int i32 = -(-(i30 ^ 0x1bf51f26 | i31));
        int i33 = (i31 & i32) + (i32 | i31);
        int i34 = 0x93e132b0 & identityHashCode1;
        int i35 = ~i34 & (0x93e132b0 | identityHashCode1);
        int i36 = i34 & i35 | i35 ^ i34;
        int i37 = -~(((i36 | ~i36) & ~i36) * -245);
        int i38 = (i33 & i37) + (i37 | i33) - 1;
        int i39 = 0x93e132b0 & identityHashCode1;
        int i40 = ~((identityHashCode1 | 0x93e132b0) & ~i39 | i39);
        int i41 = 0x49384785 & i40;
        int i42 = (i40 | 0x49384785) & ~i41;
        int i43 = (i42 & i41 | i42 ^ i41) * 245;
        int i44 = (i38 ^ i43 | i38 & i43) << 1;
        int i45 = -(i43 & ~i38 | ~i43 & i38);
        String str = value;
        if (i27 <= ((i44 | i45) << 1) - (i45 ^ i44)) {
            int i46 = 22 / 0;
        }
        int i46 = stateB + 23;
        stateA = i46 % 128;
        if (i46 % 2 != 0) {
            int i47 = 44 / 0;
        }
        return str;
    }

    @Override
    public final int hashCode() {
        int stateA = SelectInfo.stateA;
        int i = ((stateA | 0x53) << 1) - (stateA ^ 0x53);
        int i1 = i % 128;
        SelectInfo.stateB = i1;
        int i2 = i % 2;
        int i3 = 0;
        int hashCode;
        nameHash: {
            nullName: {
                if (i2 == 0) {
                    String s = name;
                    int i4 = 29 / 0;
                    if (s == null) {
                        break nullName;
                    }
                } else if (name == null) {
                    break nullName;
                }
                hashCode = name.hashCode();
                int stateB = SelectInfo.stateB;
                int i4 = stateB & 0x67;
                int i5 = -(-(stateB ^ 0x67 | i4));
                SelectInfo.stateA = ((i4 & i5) + (i5 | i4)) % 128;
                break nameHash;
            }
            int i4 = (i1 ^ 0x2d | i1 & 0x2d) << 1;
            int i5 = -(~i1 & 0x2d | i1 & ~0x2d);
            SelectInfo.stateA = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
            hashCode = 0;
        }
        // The name hash is multiplied by 31, so swapping name and value usually changes the
        // result.
        int i4 = hashCode * 31;
        String value = this.value;
        // A null value contributes 0, which matches Objects.equals treating two nulls as equal.
        if (value != null) {
            SelectInfo.stateB = (SelectInfo.stateA + 47) % 128;
            i3 = value.hashCode();
            int stateB = SelectInfo.stateB;
            int i5 = stateB & 0x4d;
            int i6 = -(-(stateB | 0x4d));
            SelectInfo.stateA = ((i5 & i6) + (i6 | i5)) % 128;
        } else {
            int stateA1 = SelectInfo.stateA;
            int i5 = stateA1 & 0x31;
            int i6 = stateA1 | 0x31;
            SelectInfo.stateB = ((i5 ^ i6) + ((i6 & i5) << 1)) % 128;
        }
        int identityHashCode = System.identityHashCode(this);
        int i5 = i3 * -813;
        int i6 = -~(hashCode * 12648);
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1) - 1;
        int i8 = ~i4;
        int i9 = ~(i8 ^ i3 | i8 & i3);
        int i10 = i3 & identityHashCode;
        int i11 = ~(i3 ^ identityHashCode | i10);
        int i12 = i9 & i11;
        int i13 = (i9 | i11) & ~i12;
        int i14 = (i13 & i12 | i13 ^ i12) * -814;
        int i15 = i7 & i14;
        int i16 = -(-(i14 ^ i7 | i15));
        int i17 = (i15 ^ i16) + ((i16 & i15) << 1);
        int i18 = ~i4 & (i8 | i4);
        int i19 = ~identityHashCode;
        int i20 = i18 & i19;
        int i21 = (i18 | i19) & ~i20;
        int i22 = ~(i21 & i20 | i21 ^ i20);
        int i23 = ~i3;
        int i24 = i23 | i3;
        int i25 = ~i3 & i24;
        int i26 = i8 & i25 | ~i25 & i4;
        int i27 = i25 & i4;
        int i28 = i26 & i27 | i26 ^ i27;
        int i29 = (i28 | ~i28) & ~i28;
        int i30 = i29 & i22 | i22 ^ i29;
        int i31 = ~identityHashCode;
        int i32 = i3 & i31 | i23 & identityHashCode;
        int i33 = i32 & i10 | i32 ^ i10;
        int i34 = (i33 | ~i33) & ~i33;
        int i35 = ~i34 & i30 | ~i30 & i34;
        int i36 = i30 & i34;
        int i37 = i17 - ~-~-(-((i36 & i35 | i35 ^ i36) * 407)) - 2;
        int i38 = ~i3;
        int i39 = i38 | i4;
        int i40 = (i39 | ~i39) & ~i39;
        int i41 = i38 & i24;
        int i42 = i41 & identityHashCode | (i31 & i41 | ~i41 & identityHashCode);
        int i43 = (i42 | ~i42) & ~i42;
        int i44 = i43 & i40 | i40 ^ i43;
        int i45 = ~(i4 & identityHashCode | i4 ^ identityHashCode);
        int i46 = ~i45 & i44 | ~i44 & i45;
        int i47 = i44 & i45;
        int i48 = (i47 & i46 | i46 ^ i47) * 407;
        int i49 = ~i48 & i37 | ~i37 & i48;
        int i50 = -(-((i48 & i37) << 1));
        int i51 = ((i49 | i50) << 1) - (i50 ^ i49);
        int stateA1 = SelectInfo.stateA;
        int i52 = stateA1 & 0x71;
        int i53 = -(-(stateA1 | 0x71));
        int i54 = ((i52 | i53) << 1) - (i53 ^ i52);
        SelectInfo.stateB = i54 % 128;
        if (i54 % 2 == 0) {
            throw null;
        }
        return i51;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int i = stateB + 33;
        stateA = i % 128;
        if (i % 2 != 0) {
            dest.writeString(name);
            dest.writeString(value);
            throw null;
        }
        // Writes name, then value. This order must mirror the Parcel constructor. writeString
        // accepts null, and readString returns it as null again.
        dest.writeString(name);
        dest.writeString(value);
    }

    /**
     * Android locates this field by its name during unparceling, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Parcelable.Creator<SelectInfo> CREATOR = new Parcelable.Creator() {
        private static int creatorStateA;
        private static int creatorStateB = 1;

        // Routes to an implementation chosen by the selector arithmetic.
        public static Object creatorDispatch(Object[] args, int selectorA, int selectorB, int seed) {
            int i3 = ~selectorA;
            int i4 = ~selectorB;
            int i5 = ~(selectorA | seed);
            int i6 = i5 * 880 + ((selectorB | ~(i3 | ~seed) | i5) * -880
                    + ((~(i4 | seed) | (~(i3 | i4) | ~(i3 | seed))) * -880 + (selectorB * 881 + selectorA * 881)));
            Object result;
            if (i6 != 1) {
                if (i6 != 2) {
                    result = i6 != 3 ? newArrayInstance(args) : newInstance(args);
                } else {
                    // For this route, args[0] is the creator and args[1] is the requested array
                    // size as a Number.
                    Parcelable.Creator creator = (Parcelable.Creator) args[0];
                    int size = ((Number) args[1]).intValue();
                    creatorStateB = (creatorStateA + 59) % 128;
                    result = (SelectInfo[]) creatorDispatch(new Object[]{size}, 2051329335, -2051329335, size);
                    int current = creatorStateB;
                    int i7 = current & 0x61;
                    int i8 = -(-(current ^ 0x61 | i7));
                    creatorStateA = (((i7 | i8) << 1) - (i8 ^ i7)) % 128;
                }
            } else {
                result = createFromArgs(args);
            }
            return result;
        }

        private static Object newArrayInstance(Object[] args) {
            // args[0] must be a Number. A negative size makes new SelectInfo[size] throw
            // NegativeArraySizeException.
            int size = ((Number) args[0]).intValue();
            int i = creatorStateA;
            int i1 = (i ^ 0x1f | i & 0x1f) << 1;
            int i2 = -(~i & 0x1f | i & ~0x1f);
            int i3 = (i1 & i2) + (i2 | i1);
            int i4 = i3 % 128;
            creatorStateB = i4;
            int i5 = i3 % 2;
            // The array starts with every slot null. The caller fills the slots.
            SelectInfo[] infos = new SelectInfo[size];
            if (i5 == 0) {
                throw null;
            }
            creatorStateA = ((i4 ^ 9) + ((i4 & 9) << 1)) % 128;
            return infos;
        }

        private static SelectInfo[] newArrayOf(int size) {
            return (SelectInfo[]) creatorDispatch(new Object[]{size}, 2051329335, -2051329335, size);
        }

        private static Object newInstance(Object[] args) {
            // args[0] must be the Parcel, and it is read from its current position.
            Parcel parcel = (Parcel) args[0];
            SelectInfo info = new SelectInfo(parcel);
            int i = creatorStateA;
            int i1 = ((i ^ 0x13 | i & 0x13) << 1) - ~-(~i & 0x13 | i & ~0x13) - 1;
            creatorStateB = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            return info;
        }

        private static Object createFromArgs(Object[] args) {
            // args[0] is the creator and args[1] is the Parcel. Only the Parcel is passed on, to
            // the route that builds the instance.
            Parcelable.Creator creator = (Parcelable.Creator) args[0];
            Parcel parcel = (Parcel) args[1];
            int i = creatorStateA;
            int i1 = (i & 0x51) + (i | 0x51);
            creatorStateB = i1 % 128;
            if (i1 % 2 == 0) {
                SelectInfo info = (SelectInfo) creatorDispatch(new Object[]{parcel}, 567242980, -567242977,
                        (int) System.currentTimeMillis());
                throw null;
            }
            SelectInfo info = (SelectInfo) creatorDispatch(new Object[]{parcel}, 567242980, -567242977,
                    (int) System.currentTimeMillis());
            int i2 = creatorStateA;
            creatorStateB = (((i2 | 0x3f) << 1) - (i2 ^ 0x3f)) % 128;
            return info;
        }

        private static SelectInfo fromParcel(Parcel parcel) {
            return (SelectInfo) creatorDispatch(new Object[]{parcel}, 567242980, -567242977,
                    (int) System.currentTimeMillis());
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return creatorDispatch(new Object[]{this, parcel}, 962520646, -962520645,
                    System.identityHashCode(this));
        }

        @Override
        public final Object[] newArray(int size) {
            return (Object[]) creatorDispatch(new Object[]{this, size}, 1340548048, -1340548046, size);
        }
    };
}
