/*
 * Parcelable record of a revision, width, height, kind and timestamp that writes itself as
 * SafeParcel fields 2 to 6.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class PositionFix extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PositionFix> CREATOR = new CardImageKt();
    public final long timestamp;
    public final int width;
    public final int height;
    /**
     * Unlike the other fields, revision is not final, so writeToParcel sends whatever value it
     * holds at that moment.
     */
    public int revision;
    public final int kind;

    /**
     * The timestamp is the last argument but is written as field 5, before kind; the argument t is
     * stored as kind.
     */
    public PositionFix(int revision, int width, int height, int t, long timestamp) {
        this.revision = revision;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.kind = t;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int mode = SafeParcelWriter.beginObjectHeader(parcel);
        int i3 = this.revision;
        // Numbering starts at 2, so no field 1 is written.
        SafeParcelWriter.writeInt(parcel, 2, i3);
        SafeParcelWriter.writeInt(parcel, 3, this.width);
        SafeParcelWriter.writeInt(parcel, 4, this.height);
        SafeParcelWriter.writeLong(parcel, 5, this.timestamp);
        SafeParcelWriter.writeInt(parcel, 6, this.kind);
        SafeParcelWriter.finishObjectHeader(parcel, mode);
    }
}
