package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class StatusFlags extends ParcelableBase {
    public static final Parcelable.Creator<StatusFlags> CREATOR = new StatusFlagsCreator();
    public final int code;
    public final boolean enabled;

    public StatusFlags(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }

    /**
     * Writes code as field 1 and enabled as field 2, stored as int 1 or 0. StatusFlagsCreator
     * reads the same ids, so both must change together.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        int l = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.finishObjectHeader(l, parcel);
    }
}
