package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;

import kotlinx.serialization.json.JsonObject;

/**
 * Text challenge parcelable
 */
public final class TextChallenge extends NativeChallengeWithInput implements Parcelable {

    public static final Parcelable.Creator<TextChallenge> CREATOR = new Parcelable.Creator<TextChallenge>() {
        @Override
        public TextChallenge createFromParcel(Parcel parcel) {
            return new TextChallenge(parcel);
        }

        @Override
        public TextChallenge[] newArray(int size) {
            return new TextChallenge[size];
        }
    };

    /**
     * Instantiates a new Text challenge.
     *
     * @param json Text Challenge object
     * @throws ThreeDS2ChallengeException if validation error occurs.
     */
    public TextChallenge(JsonObject json) throws ThreeDS2ChallengeException {
        super(json);
    }

    /**
     * Instantiates a new Text challenge.
     *
     * @param parcel the parcel
     */
    public TextChallenge(Parcel parcel) {
        super(parcel);
    }
}
