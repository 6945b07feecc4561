/*
 * Parcelable pair of an int code and an enabled flag, written as SafeParcel fields 1 and 2 and
 * read back by StatusFlagsCreator.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StatusFlags extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusFlags> CREATOR = new StatusFlagsCreator();
    public final int code;
    public final boolean enabled;

    public StatusFlags(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by begin is handed to finish, so the object's total length can be
        // filled in after both fields are written.
        int l = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.code);
        SafeParcelWriter.writeBoolean(parcel, 2, this.enabled);
        SafeParcelWriter.finishObjectHeader(parcel, l);
    }
}
