/*
 * Mutable count and enabled flag with value-based equality and SafeParcelable writing; both public
 * fields start at 0 and false.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class FlagParcel extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<FlagParcel> CREATOR = new FlagParcelCreator();
    public int count;
    public boolean enabled;

    public FlagParcel() {}

    @Override
    public final boolean equals(Object obj)
    {
        if(obj == this)
        {
            return true;
        }

        if(!(obj instanceof FlagParcel))
        {
            return false;
        }

        FlagParcel other = (FlagParcel)obj;
        // Two instances are equal only when both count and enabled match; the boolean comparison
        // goes through boxed values.
        return this.count == other.count && Objects.equal(this.enabled, other.enabled);
    }

    @Override
    public final int hashCode()
    {
        // Hashes the same two fields that equals compares, so equal instances always hash alike.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.count), Boolean.valueOf(this.enabled)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        int count = this.count;
        // Fields use ids 2 and 3; nothing is written under id 1.
        SafeParcelWriter.writeInt(parcel, 2, count);
        SafeParcelWriter.writeBoolean(parcel, 3, this.enabled);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * The int argument is not read; both fields keep their defaults of 0 and false.
     */
    public FlagParcel(int ignored) {}
}
