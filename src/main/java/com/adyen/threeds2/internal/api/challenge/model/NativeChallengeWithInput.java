/*
 * Holds a native 3-D Secure challenge that also carries a label for submitting authentication
 * input, adding that one string to what NativeChallenge already holds. An instance is built either
 * from a JSON message or from a Parcel, and writeToParcel and the Parcel constructor must keep the
 * same order so that the label read back is the one written. The Parcelable CREATOR sends every
 * call through one static dispatch method, which picks a helper from the sum of two selector
 * numbers. Most members also advance shared static counters kept between 0 and 127, and the parity
 * of the new value decides which of two paths the member takes.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;

import java.util.Objects;

import kotlinx.serialization.json.JsonObject;

public class NativeChallengeWithInput extends NativeChallenge {
    // Counters updated by the control-flow checks in each member
    private static int branchState;
    public static final Parcelable.Creator<NativeChallengeWithInput> CREATOR;
    private static int branchCounter;
    /**
     * Set from the JSON message or the Parcel and set to null by clear; equals and hashCode both
     * include it.
     */
    private String submitAuthenticationLabel;

    static {
        branchCounter = 1;
        // The anonymous creator keeps its own pair of counters, so building instances from a
        // Parcel never touches branchState or branchCounter.
        CREATOR = new Parcelable.Creator() {
            private static int creatorCounter = 1;
            private static int creatorState;

            private static Object createFromArgs(Object[] args) {
                // The Parcel is read from the second slot because createFromParcel puts the
                // creator itself in the first.
                Parcel parcel = (Parcel) args[1];
                int state = creatorState;
                // These three steps add 93 (0x5d) to creatorState; for example a state of 4 gives
                // 97, whose odd parity selects the path that returns, and creatorCounter becomes
                // 97.
                int i = state & ~0x5d | ~state & 0x5d;
                int i1 = (state & 0x5d) << 1;
                int i2 = ((i | i1) << 1) - (i1 ^ i);
                creatorCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    NativeChallengeWithInput challenge = (NativeChallengeWithInput) dispatch(new Object[]{parcel},
                            1043560590, -1043560589, (int) System.currentTimeMillis());
                    throw null;
                }
                // The selectors 1043560590 and -1043560589 sum to 1, so dispatch forwards to
                // createInstance with the Parcel now in slot 0; the time argument does not affect
                // the choice.
                NativeChallengeWithInput challenge = (NativeChallengeWithInput) dispatch(new Object[]{parcel},
                        1043560590, -1043560589, (int) System.currentTimeMillis());
                int i3 = creatorCounter;
                // (x & 0x5d) + (x | 0x5d) equals x + 0x5d, so creatorState becomes (creatorCounter
                // + 93) % 128.
                creatorState = ((i3 & 0x5d) + (0x5d | i3)) % 128;
                return challenge;
            }

            // Routes to the creator helpers depending on the mixed selector arguments
            public static Object dispatch(Object[] args, int i, int i1, int i2) {
                int i3 = ~i1;
                // Checked bit by bit over all eight input cases, this weighted sum equals i + i1,
                // and i2 cancels out. Only the sum of the first two arguments picks the branch: 1
                // creates one instance, 2 unwraps a creator call, 3 unwraps an array request, and
                // any other value allocates the array.
                int i4 = (~(i | i3 | i2) | ~(i1 | ~i)) * 366
                        + ((~(i3 | i2) | i) * -366 + ((i | i1) * -366 + (i1 * 367 + i * 367)));
                Object result;
                if (i4 != 1) {
                    if (i4 != 2) {
                        if (i4 != 3) {
                            result = newArrayInstance(args);
                        } else {
                            // Slot 1 holds the size because newArray passes the creator first; the
                            // nested call uses selectors that sum to 0, so it lands in
                            // newArrayInstance with the size in slot 0.
                            int size = ((Number) args[1]).intValue();
                            int i5 = creatorCounter;
                            int i6 = i5 & 0xb;
                            int i7 = -(-(i5 ^ 0xb | i6));
                            creatorState = (((i6 | i7) << 1) - (i7 ^ i6)) % 128;
                            result = (NativeChallengeWithInput[]) dispatch(new Object[]{Integer.valueOf(size)},
                                    -1427556184, 1427556184, size);
                            int i8 = creatorCounter;
                            int i9 = i8 & 0x43;
                            creatorState = (((i8 ^ 0x43 | i9) << 1) - ((i8 | 0x43) & ~i9)) % 128;
                        }
                    } else {
                        result = createFromArgs(args);
                    }
                } else {
                    result = createInstance(args);
                }
                return result;
            }

            private static NativeChallengeWithInput fromParcel(Parcel parcel) {
                return (NativeChallengeWithInput) dispatch(new Object[]{parcel}, 1043560590,
                        -1043560589, (int) System.currentTimeMillis());
            }

            private static Object newArrayInstance(Object[] args) {
                // The size comes straight from the caller; a negative value makes the array
                // allocation throw NegativeArraySizeException.
                int size = ((Number) args[0]).intValue();
                int state = creatorState;
                // Works out to creatorState + 31 (0x1f) before the modulo.
                int i = (state & ~0x1f | ~state & 0x1f)
                        + ((state & 0x1f) << 1);
                int i1 = i % 128;
                creatorCounter = i1;
                int i2 = i % 2;
                NativeChallengeWithInput[] inputs = new NativeChallengeWithInput[size];
                if (i2 == 0) {
                    throw null;
                }
                int i3 = i1 ^ 0x45;
                creatorState = BitMixer.mix((i1 & 0x45 | i3) << 1, ~-i3, 1, 128);
                return inputs;
            }

            @Override
            public final Object createFromParcel(Parcel parcel) {
                // The selectors 1420179068 and -1420179066 sum to 2, which routes to
                // createFromArgs; the identity hash in the last argument does not change the
                // route.
                return dispatch(new Object[]{this, parcel}, 1420179068, -1420179066,
                        System.identityHashCode(this));
            }

            @Override
            public final Object[] newArray(int size) {
                // The selectors 870525957 and -870525954 sum to 3, which unwraps the boxed size
                // and requests the array.
                return (Object[]) dispatch(new Object[]{this, Integer.valueOf(size)}, 870525957,
                        -870525954, size);
            }

            private static Object createInstance(Object[] args) {
                Parcel parcel = (Parcel) args[0];
                // The Parcel constructor reads the NativeChallenge part first and then the label,
                // matching the order used by writeToParcel.
                NativeChallengeWithInput input = new NativeChallengeWithInput(parcel);
                int state = creatorState;
                int i = ((state | 0x5d) << 1)
                        - ~-(~state & 0x5d | state & ~0x5d) - 1;
                creatorCounter = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
                return input;
            }

            private static NativeChallengeWithInput[] arrayOf(int size) {
                return (NativeChallengeWithInput[]) dispatch(new Object[]{Integer.valueOf(size)},
                        -1427556184, 1427556184, size);
            }
        };
        int state = branchState;
        // (x ^ 0x30) + ((x & 0x30) << 1) is x + 48, so with branchState still 0 the class starts
        // with branchCounter at 47.
        branchCounter = ((state ^ 0x30) + ((state & 0x30) << 1) - 1)
                % 128;
    }

    public NativeChallengeWithInput(JsonObject jsonObject) throws ThreeDS2ChallengeException {
        super(jsonObject);
        // The label is read only after the superclass constructor has handled the JSON; getOrThrow
        // unwraps the lookup result, and its value is cast to String.
        this.submitAuthenticationLabel = (String) JsonObjectExtensionsKt.getString(jsonObject, MessageField.SUBMIT_AUTHENTICATION_LABEL)
                .getOrThrow();
    }

    @Override
    public void clear() {
        int counter = branchCounter;
        int i = counter & 0x33;
        // i + (counter ^ 0x33 | i) equals counter + 51, and the parity of that value chooses the
        // path.
        int i1 = i + (counter ^ 0x33 | i);
        branchState = i1 % 128;
        if (i1 % 2 != 0) {
            super.clear();
            this.submitAuthenticationLabel = null;
            throw null;
        }
        // The superclass is cleared before the label is dropped; after this,
        // getSubmitAuthenticationLabel returns null.
        super.clear();
        this.submitAuthenticationLabel = null;
        int counter1 = branchCounter;
        int i2 = counter1 & 0x57;
        int i3 = i2 - ~-(-(counter1 ^ 0x57 | i2)) - 1;
        branchState = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 31 / 0;
        }
    }

    @Override
    public int describeContents() {
        int counter = branchCounter;
        int i = counter & 0x17;
        branchState = (i + (counter ^ 0x17 | i)) % 128;
        int i1 = counter & 0x49;
        branchState = (i1 + (counter ^ 0x49 | i1)) % 128;
        // Returns zero because this class writes only a string of its own into the Parcel.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        int state = branchState;
        int i = state & 7;
        int b = BitMixer.mix(i, ~-(-(state ^ 7 | i)), 1, 128);
        branchCounter = b;
        // The same reference returns true before any field comparison.
        if (this == obj) {
            branchCounter = (-2
                    - ~((state ^ 0x48) + ((state & 0x48) << 1))) % 128;
            return true;
        }
        if (obj != null) {
            int i1 = b ^ 0x11;
            int i2 = (b & 0x11) << 1;
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            branchState = i3 % 128;
            if (i3 % 2 != 0) {
                obj.getClass();
                throw null;
            }
            // This is an exact class match, not instanceof, so an instance of a subclass never
            // equals a plain NativeChallengeWithInput.
            if (getClass() == obj.getClass()) {
                if (super.equals(obj)) {
                    NativeChallengeWithInput input = (NativeChallengeWithInput) obj;
                    // Objects.equals treats two null labels as equal, so two cleared challenges
                    // with equal base data compare equal.
                    boolean equals = Objects.equals(submitAuthenticationLabel, input.submitAuthenticationLabel);
                    int current = branchState;
                    int i4 = current & ~0x57 | ~current & 0x57;
                    int i5 = -(-((current & 0x57) << 1));
                    int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
                    branchCounter = i6 % 128;
                    if (i6 % 2 == 0) {
                        int i7 = 30 / 0;
                    }
                    return equals;
                }
                int current = branchState;
                branchCounter = BitMixer.mix(current & ~0x1f | ~current & 0x1f,
                        ~-(-((current & 0x1f) << 1)), 1, 128);
                return false;
            }
        }
        int current = branchState;
        int i1 = -2 - ~((current & 0x22) + (current | 0x22));
        branchCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return false;
    }

    public String getSubmitAuthenticationLabel() {
        int counter = branchCounter;
        // These three lines compute counter + 3 through the identity 2(x | y) - (x ^ y) = x + y.
        int i = (counter ^ 3 | counter & 3) << 1;
        int i1 = -(counter & ~3 | ~counter & 3);
        int i2 = (i & i1) + (i | i1);
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        String label = this.submitAuthenticationLabel;
        branchState = BitMixer.mix((counter | 0x5f) << 1,
                ~-(counter ^ 0x5f), 1, 128);
        return label;
    }

    @Override
    public int hashCode() {
        int counter = branchCounter;
        int i = counter ^ 0x75;
        int i1 = -(-((counter & 0x75) << 1));
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        branchState = i2 % 128;
        int i3;
        int i4;
        int stateWithValue;
        int stateWithoutValue;
        // The parity of counter + 117 decides whether the base hash is multiplied by 7 or by 31;
        // in both branches a null label contributes 0.
        if (i2 % 2 != 0) {
            i3 = super.hashCode() * 7;
            if (submitAuthenticationLabel == null) {
                stateWithoutValue = branchState;
                branchCounter = (((stateWithoutValue | 0x1b) << 1)
                        - (stateWithoutValue ^ 0x1b)) % 128;
                i4 = 0;
            } else {
                i4 = submitAuthenticationLabel.hashCode();
                stateWithValue = branchState;
                branchCounter = BitMixer.mix(stateWithValue & 0x5d,
                        ~-(-(stateWithValue | 0x5d)), 1, 128);
            }
        } else {
            i3 = super.hashCode() * 31;
            if (submitAuthenticationLabel == null) {
                stateWithoutValue = branchState;
                branchCounter = (((stateWithoutValue | 0x1b) << 1)
                        - (stateWithoutValue ^ 0x1b)) % 128;
                i4 = 0;
            } else {
                i4 = submitAuthenticationLabel.hashCode();
                stateWithValue = branchState;
                branchCounter = BitMixer.mix(stateWithValue & 0x5d,
                        ~-(-(stateWithValue | 0x5d)), 1, 128);
            }
        }
        // The identity hash enters the mixing below but cancels out: checked bit by bit, the sum
        // ending in i36 equals i3 + i4, so equal objects still hash alike. For example, a base
        // hash of 2 on the 31 path with a null label gives 62, and a label hash of 5 gives 67.
        int identityHashCode = System.identityHashCode(this);
        int i5 = i4 * 677;
        int i6 = -(-(i3 * -675));
        int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
        int i8 = i4 ^ identityHashCode | i4 & identityHashCode;
        int i9 = ~i3;
        int i10 = -(-((i8 & i9 | (~i9 & i8 | ~i8 & i9)) * -676));
        int i11 = ~i4;
        int i12 = ~(i9 & i11 | ~i9 & i4 | i9 & i4);
        int i13 = ~identityHashCode;
        int i14 = i11 & i13 | ~i13 & i4;
        int i15 = i13 & i4;
        int i16 = ~(i14 & i15 | i14 ^ i15);
        int i17 = (~i10 & i7 | ~i7 & i10) + ((i10 & i7) << 1) - ~((i16 & i12 | (~i16 & i12 | ~i12 & i16)) * 676) - 1;
        int i18 = ~i4;
        int i19 = i18 & i9;
        int i20 = (i18 | i9) & ~i19;
        int i21 = ~(i20 & i19 | i20 ^ i19);
        int i22 = (~identityHashCode | identityHashCode) & i13;
        int i23 = i9 & i22;
        int i24 = (i9 | i22) & ~i23;
        int i25 = ~(i24 & i23 | i24 ^ i23);
        int i26 = i21 ^ i25;
        int i27 = i21 & i25;
        int i28 = i27 & i26 | i26 ^ i27;
        int i29 = i3 & i4 | i4 ^ i3;
        int i30 = i29 ^ identityHashCode;
        int i31 = identityHashCode & i29;
        int i32 = i31 & i30 | i30 ^ i31;
        int i33 = (i32 | ~i32) & ~i32;
        int i34 = i28 & i33;
        int i35 = -(-(((i33 | i28) & ~i34 | i34) * 676));
        int i36 = (i17 ^ i35) + ((i35 & i17) << 1);
        int stateAfter = branchState;
        int i37 = stateAfter ^ 0x43;
        int i38 = -(-((stateAfter & 0x43) << 1));
        int i39 = (i37 ^ i38) + ((i38 & i37) << 1);
        branchCounter = i39 % 128;
        if (i39 % 2 == 0) {
            throw null;
        }
        return i36;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int counter = branchCounter;
        int i1 = (counter ^ 0x77 | counter & 0x77) << 1;
        int i2 = -(~counter & 0x77 | counter & ~0x77);
        int i3 = (i1 & i2) + (i2 | i1);
        branchState = i3 % 128;
        if (i3 % 2 != 0) {
            super.writeToParcel(parcel, flags);
            parcel.writeString(this.submitAuthenticationLabel);
            throw null;
        }
        // Writes the base fields first and the label last, in the order the Parcel constructor
        // reads them; writeString accepts a null label.
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.submitAuthenticationLabel);
    }

    public NativeChallengeWithInput(Parcel parcel) {
        super(parcel);
        // readString returns null when null was written, so a cleared challenge keeps its null
        // label across a round trip.
        this.submitAuthenticationLabel = parcel.readString();
    }
}
