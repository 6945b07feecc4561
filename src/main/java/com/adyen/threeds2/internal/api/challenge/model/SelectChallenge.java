/*
 * Models a 3-D Secure native challenge whose input is chosen from a list of select options, built
 * from challenge JSON or restored from a Parcel. The JSON constructor lets the superclass read the
 * common fields first, then extracts the option list and rejects an empty one with a
 * ThreeDS2ChallengeException. CREATOR's public methods pass their arguments through a single keyed
 * dispatch method, and the parcel path ends in the Parcel constructor. writeToParcel and the
 * Parcel constructor must handle superclass data and the option list in the same order. clear()
 * releases every option and leaves the list null, which equals, hashCode and parceling all
 * tolerate.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ExpandableListView;

import atd.cipher.CipherIndex;
import atd.cipher.CipherState;

import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;

import java.util.Objects;

import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.json.JsonObject;

/**
 * Adds only the option list to the state held by NativeChallengeWithInput; every override calls
 * the superclass version first.
 */
public final class SelectChallenge extends NativeChallengeWithInput {

	private static int stateCounter;
	private static int counterIndex = 1;
	private static int branchState;
	private static int decodeKeyA;
	private static long decodeKeyB;
	private static char decodeKeyC;
	public static final Parcelable.Creator<SelectChallenge> CREATOR;
	private static int branchCounter;

	/**
	 * Non-empty after the JSON constructor, but may be null after clear() or after reading a
	 * parcel written from a cleared instance.
	 */
	private List<SelectInfo> selectInfoList;

	static {
		branchCounter = 1;
		initDecodeKeys();
		// Both createFromParcel and newArray put the payload in os[1] with the creator in os[0],
		// while fromParcel and createArray pass a one-element array holding only the payload.
		CREATOR = new Parcelable.Creator<SelectChallenge>() {
			private static int creatorCounter = 1;
			private static int creatorState;

			private static Object dispatchNewArray(Object[] os) {
				Parcelable.Creator<?> creator = (Parcelable.Creator<?>) os[0];
				int intValue = ((Number) os[1]).intValue();
				int i = creatorCounter;
				int i1 = i & ~5 | ~i & 5;
				int i2 = -(-((i & 5) << 1));
				int i3 = (i1 & i2) + (i2 | i1);
				creatorState = i3 % 128;
				if (i3 % 2 != 0) {
					SelectChallenge[] challenges = (SelectChallenge[]) dispatch(new Object[]{Integer.valueOf(intValue)},
							1814225480, -1814225480, intValue);
					throw null;
				}
				SelectChallenge[] challenges = (SelectChallenge[]) dispatch(new Object[]{Integer.valueOf(intValue)},
						1814225480, -1814225480, intValue);
				int i4 = creatorCounter;
				int i5 = (i4 & 0x71) + (i4 | 0x71);
				creatorState = i5 % 128;
				if (i5 % 2 != 0) {
					throw null;
				}
				return challenges;
			}

			// Routes to the creator operation selected by the key arguments.
			public static Object dispatch(Object[] os, int i, int i1, int i2) {
				int i3 = ~i1;
				int i4 = ~i2;
				// Folds the three ints into a case number: 1 builds from a parcel via
				// createInstance, 2 unpacks a creator call via dispatchCreateFromParcel, 3 unpacks
				// an array request via dispatchNewArray, and any other value allocates an array.
				int i5 = (~(i | i2) | ~(~i | i4) | ~(i1 | i2)) * 831
						+ (~(i3 | i | i2) * -1662 + ((~(i3 | i4) | ~(i | i1 | i2)) * -831 + (i1 * 832 + i * -830)));
				Object o;
				if (i5 != 1) {
					if (i5 != 2) {
						if (i5 != 3) {
							// In this default case os[0] holds the requested length, so the new
							// array has that many null slots.
							int intValue = ((Number) os[0]).intValue();
							int i6 = creatorCounter;
							int i7 = ((i6 & 0x53) + (i6 | 0x53)) % 128;
							creatorState = i7;
							o = new SelectChallenge[intValue];
							int i8 = i7 ^ 0x1b;
							creatorCounter = (((i7 & 0x1b | i8) << 1) - i8) % 128;
						} else {
							o = dispatchNewArray(os);
						}
					} else {
						o = dispatchCreateFromParcel(os);
					}
				} else {
					o = createInstance(os);
				}
				return o;
			}

			private static Object dispatchCreateFromParcel(Object[] os) {
				Parcelable.Creator<?> creator = (Parcelable.Creator<?>) os[0];
				Parcel parcel = (Parcel) os[1];
				int i = creatorCounter;
				int i1 = (i ^ 0x33 | i & 0x33) << 1;
				int i2 = -(~i & 0x33 | i & ~0x33);
				int i3 = (i1 & i2) + (i2 | i1);
				creatorState = i3 % 128;
				if (i3 % 2 != 0) {
					SelectChallenge challenge = (SelectChallenge) dispatch(new Object[]{parcel}, 494656203,
							-494656202, (int) System.currentTimeMillis());
					throw null;
				}
				SelectChallenge challenge = (SelectChallenge) dispatch(new Object[]{parcel}, 494656203,
						-494656202, (int) System.currentTimeMillis());
				int state = creatorState;
				creatorCounter = BitMixer.mix((state | 9) << 1, ~-(state ^ 9), 1, 128);
				return challenge;
			}

			private static SelectChallenge fromParcel(Parcel parcel) {
				return (SelectChallenge) dispatch(new Object[]{parcel}, 494656203, -494656202,
						(int) System.currentTimeMillis());
			}

			@Override
			public final SelectChallenge createFromParcel(Parcel parcel) {
				return (SelectChallenge) dispatch(new Object[]{this, parcel}, 1595905869, -1595905867,
						System.identityHashCode(this));
			}

			@Override
			public final SelectChallenge[] newArray(int i) {
				return (SelectChallenge[]) dispatch(new Object[]{this, Integer.valueOf(i)}, -306941860, 306941863, i);
			}

			private static SelectChallenge[] createArray(int i) {
				return (SelectChallenge[]) dispatch(new Object[]{Integer.valueOf(i)}, 1814225480,
						-1814225480, i);
			}

			// Terminal step of the parcel path, reached with the Parcel alone in os[0].
			private static Object createInstance(Object[] os) {
				Parcel parcel = (Parcel) os[0];
				SelectChallenge challenge = new SelectChallenge(parcel);
				int i = creatorCounter;
				int i1 = ((i | 0x5e) << 1) - (i ^ 0x5e) - 1;
				creatorState = i1 % 128;
				if (i1 % 2 != 0) {
					throw null;
				}
				return challenge;
			}
		};
		int i = branchState + 59;
		branchCounter = i % 128;
		if (i % 2 == 0) {
			int i1 = 92 / 0;
		}
	}

	/**
	 * Fails with DATA_ELEMENT_MISSING, MESSAGE_FIELD_EMPTY and CHALLENGE_SELECT_INFO when the
	 * extracted option list is empty, so a successfully built instance always has at least one
	 * option.
	 */
	public SelectChallenge(JsonObject challengeData) throws ThreeDS2ChallengeException {
		super(challengeData);
		if (!(selectInfoList = (List<SelectInfo>) SelectInfo.dispatch(new Object[]{challengeData}, 922979202, -922979202,
				(int) System.currentTimeMillis())).isEmpty()) {
			return;
		}
		Object companion = ThreeDS2ChallengeException.Companion;
		// The sign of the packed position is reduced to -1, 0 or 1 for the mask, and
		// Color.green(0) is 0, so the offset passed below is 0.
		long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
		char mask = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
		int offset = Color.green(0);
		Object[] result = new Object[1];
		decodeString("", "\0\0\0\0", "", mask, offset, result);
		// decodeString writes its output into result[0], and the message is interned before it is
		// used for the exception.
		String message = ((String) result[0]).intern();
		ErrorType type = ErrorType.DATA_ELEMENT_MISSING;
		ResultCode code = ResultCode.MESSAGE_FIELD_EMPTY;
		MessageField field = MessageField.CHALLENGE_SELECT_INFO;
		throw new ThreeDS2ChallengeException(message, type, code, field);
	}

	/**
	 * Called from the static initializer before CREATOR is set, so these fields are assigned
	 * before decodeString runs.
	 */
	public static void initDecodeKeys() {
		decodeKeyA = 660874813;
		decodeKeyC = '\u9c8e';
		decodeKeyB = 8434283792442861117L;
	}

	// Decodes an obfuscated string and stores the result in out[0].
	private static void decodeString(String data, String key, String seed, char mask, int offset, Object[] out) {
		char[] seedChars = seed != null ? seed.toCharArray() : null;
		char[] keyChars;
		if (key != null) {
			int i1 = stateCounter + 31;
			counterIndex = i1 % 128;
			if (i1 % 2 == 0) {
				key.toCharArray();
				throw null;
			}
			keyChars = key.toCharArray();
		} else {
			keyChars = null;
		}
		char[] dataChars;
		if (data != null) {
			dataChars = data.toCharArray();
			stateCounter = (counterIndex + 33) % 128;
		} else {
			dataChars = null;
		}
		CipherState state = new CipherState();
		int seedLength = seedChars.length;
		char[] seedCopy = new char[seedLength];
		int keyLength = keyChars.length;
		char[] keyCopy = new char[keyLength];
		System.arraycopy(seedChars, 0, seedCopy, 0, seedLength);
		System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
		seedCopy[0] ^= mask;
		keyCopy[2] += (char) offset;
		int dataLength = dataChars.length;
		char[] decoded = new char[dataLength];
		state.index = 0;
		while (state.index < dataLength) {
			counterIndex = (stateCounter + 7) % 128;
			int second = CipherIndex.secondIndex(state);
			int first = Supported32BitAbis.Companion.firstIndex(state);
			DeviceParameterResult.Success.StringsListValue.updateState(state,
					seedCopy[state.index % 4] * 32718, keyCopy[second]);
			keyCopy[first] = JsonWebKeyPair.mixChar(seedCopy[first] * 32718, keyCopy[second]);
			char c1 = seedCopy[first] = state.value;
			int index = state.index;
			decoded[index] = (char) (int) (c1 ^ dataChars[index]
					^ (decodeKeyB ^ 0x750c986c2764263dL)
					^ (int) (decodeKeyA ^ 0x750c986c2764263dL) ^ (char) (int) (decodeKeyC ^ 0x750c986c2764263dL));
			state.index = index + 1;
		}
		out[0] = new String(decoded);
	}

	@Override
	public final void clear() {
		super.clear();
		List<SelectInfo> list = selectInfoList;
		if (list != null) {
			Iterator<SelectInfo> iterator = list.iterator();
			branchState = (branchCounter + 67) % 128;
			while (iterator.hasNext()) {
				int i = branchCounter + 121;
				branchState = i % 128;
				SelectInfo info;
				if (i % 2 != 0) {
					info = iterator.next();
					int i1 = 81 / 0;
					if (info == null) {
						continue;
					}
				} else {
					info = iterator.next();
					if (info == null) {
						continue;
					}
				}
				int i1 = branchCounter + 55;
				branchState = i1 % 128;
				if (i1 % 2 != 0) {
					info.clear();
					throw null;
				}
				info.clear();
			}
			selectInfoList.clear();
			selectInfoList = null;
		}
	}

	@Override
	public final int describeContents() {
		int i = (branchState = (branchCounter + 21) % 128) + 101;
		branchCounter = i % 128;
		if (i % 2 == 0) {
			int i1 = 99 / 0;
		}
		return 0;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o != null) {
			Class<?> c = o.getClass();
			if (SelectChallenge.class == c) {
				if (!super.equals(o)) {
					branchCounter = (branchState + 21) % 128;
					return false;
				}
				final SelectChallenge that = (SelectChallenge) o;
				return Objects.equals(selectInfoList, that.selectInfoList);
			}
		}
		branchState = (branchCounter + 121) % 128;
		return false;
	}

	/**
	 * Returns the field itself, so changes by the caller reach this challenge; after clear() the
	 * result is null.
	 */
	public final List<SelectInfo> getChallengeSelectInfo() {
		int i = branchState + 113;
		branchCounter = i % 128;
		List<SelectInfo> list;
		if (i % 2 == 0) {
			list = selectInfoList;
			int i1 = 39 / 0;
		} else {
			list = selectInfoList;
		}
		return list;
	}

	@Override
	public final int hashCode() {
		branchCounter = (branchState + 45) % 128;
		int i = super.hashCode() * 31;
		List<SelectInfo> list = selectInfoList;
		int hashCode;
		if (list != null) {
			int i1 = branchCounter + 105;
			branchState = i1 % 128;
			if (i1 % 2 != 0) {
				list.hashCode();
				throw null;
			}
			hashCode = list.hashCode();
			branchCounter = (branchState + 85) % 128;
		} else {
			hashCode = 0;
		}
		return i + hashCode;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int i1 = branchCounter + 19;
		branchState = i1 % 128;
		if (i1 % 2 != 0) {
			super.writeToParcel(parcel, i);
			// A null list is written as a length of -1, which createTypedArrayList reads back as
			// null.
			parcel.writeTypedList(selectInfoList);
			int i2 = 63 / 0;
		} else {
			super.writeToParcel(parcel, i);
			parcel.writeTypedList(selectInfoList);
		}
	}

	/**
	 * Unlike the JSON constructor this does not check for an empty list, so a parcel written after
	 * clear() produces an instance whose list is null.
	 */
	public SelectChallenge(Parcel parcel) {
		super(parcel);
		this.selectInfoList = parcel.createTypedArrayList(SelectInfo.CREATOR);
	}
}
