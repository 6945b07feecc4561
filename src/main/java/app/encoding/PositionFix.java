package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class PositionFix extends ParcelableBase {
    public static final Parcelable.Creator<PositionFix> CREATOR = new CardImageKt();
    public final long timestamp;
    public final int width;
    public final int height;
    public int revision;
    public final int kind;

    /**
     * Constructor order is revision, width, height, kind, timestamp. The parcel order differs:
     * kind is written after timestamp.
     */
    public PositionFix(int revision, int width, int height, int t, long timestamp) {
        this.revision = revision;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.kind = t;
    }

    /**
     * Field ids start at 2: revision 2, width 3, height 4, timestamp 5 (an 8-byte long), kind 6.
     * Readers must use the same ids.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        int mode = ParcelWriter.beginObjectHeader(20293, parcel);
        int i3 = this.revision;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(i3);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.width);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.height);
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.kind);
        ParcelWriter.finishObjectHeader(mode, parcel);
    }
}
