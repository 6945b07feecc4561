/*
 * Immutable metadata entry holding an integer control code and a URL, made Parcelable so it can
 * travel inside ExoPlayer Metadata. It carries no wrapped format or bytes and adds nothing to
 * MediaMetadata.
 */
package dvb.ait;

import app.graphql.text.ToStringHelper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;

import com.google.android.exoplayer2.metadata.Metadata;

@Deprecated
public final class AitEntry implements Metadata.Entry {
    public static final Parcelable.Creator<AitEntry> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final AitEntry createFromParcel(Parcel parcel) {
            String string = parcel.readString();
            // getClass acts as a null check: a null URL read from the parcel throws
            // NullPointerException here.
            string.getClass();
            // Reads the control code after the URL, matching the order writeToParcel uses;
            // changing one order means changing the other too.
            return new AitEntry(parcel.readInt(), string);
        }

        @Override // android.os.Parcelable.Creator
        public final AitEntry[] newArray(int i) {
            return new AitEntry[i];
        }
    };
    public final int controlCode;
    public final String url;

    public AitEntry(int i, String str) {
        this.controlCode = i;
        this.url = str;
    }

    @Override
    public final Format getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final void populateMediaMetadata(MediaMetadata.Builder builder) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return ToStringHelper.INSTANCE.finish(new StringBuilder("Ait(controlCode=").append(this.controlCode).append(",url="), this.url, ")");
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Field order must stay in step with createFromParcel above.
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
