/*
 * Rebuilds a MapFeature from a SafeParcel-encoded Parcel. It reads tagged fields in a loop up to
 * the end value returned by SafeParcelReader.v, stores each one by its field number, and passes
 * all fifteen values to the MapFeature constructor.
 */
package app.encoding;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int wrapped = SafeParcelReader.v(parcel);
        int start = 0;
        int currentStatus = 0;
        IntThreeStringParcel type = null;
        LabelInfo attribution = null;
        PathInfo center = null;
        int zIndex = 0;
        String id2 = null;
        byte[] fillColor = null;
        ZoneInfo tappable = null;
        Point[] actualization = null;
        String column = null;
        DoublePointParcel geoJsonLayer = null;
        IntStringValue strokeColor = null;
        StringPairValue areaUpdate = null;
        AreaInfo clientUpdate = null;
        TileInfo zones = null;

        // The loop keeps reading while the parcel position is before that end value. Fields may
        // therefore arrive in any order, and a repeated field number overwrites the earlier value.
        while (parcel.dataPosition() < wrapped) {
            int i = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field number. Field 1
            // fills start and field 6 fills zIndex, both ints. Fields 2 and 3 fill the strings
            // column and id2, field 4 the byte array and field 5 the Point array. Fields 7 to 15
            // fill the nested objects, each read with that type's CREATOR.
            switch ((char) i) {
                case 1:
                    start = SafeParcelReader.r(i, parcel);
                    break;
                case 2:
                    column = SafeParcelReader.f(i, parcel);
                    break;
                case 3:
                    id2 = SafeParcelReader.f(i, parcel);
                    break;
                case 4:
                    fillColor = SafeParcelReader.b(i, parcel);
                    break;
                case 5:
                    actualization = SafeParcelReader.i(parcel, i, Point.CREATOR);
                    break;
                case 6:
                    zIndex = SafeParcelReader.r(i, parcel);
                    break;
                case 7:
                    type = SafeParcelReader.e(parcel, i, IntThreeStringParcel.CREATOR);
                    break;
                case 8:
                    strokeColor = SafeParcelReader.e(parcel, i, IntStringValue.CREATOR);
                    break;
                case 9:
                    areaUpdate = SafeParcelReader.e(parcel, i, StringPairValue.CREATOR);
                    break;
                case 10:
                    attribution = SafeParcelReader.e(parcel, i, LabelInfo.CREATOR);
                    break;
                case 11:
                    zones = SafeParcelReader.e(parcel, i, TileInfo.CREATOR);
                    break;
                case 12:
                    geoJsonLayer = SafeParcelReader.e(parcel, i, DoublePointParcel.CREATOR);
                    break;
                case 13:
                    clientUpdate = SafeParcelReader.e(parcel, i, AreaInfo.CREATOR);
                    break;
                case 14:
                    center = SafeParcelReader.e(parcel, i, PathInfo.CREATOR);
                    break;
                case 15:
                    tappable = SafeParcelReader.e(parcel, i, ZoneInfo.CREATOR);
                    break;
                default:
                    // Field numbers outside 1 to 15 go to the default branch instead of failing
                    // the switch. Fields never seen keep 0 or null.
                    SafeParcelReader.u(i, parcel);
                    break;
            }
        }
        SafeParcelReader.k(wrapped, parcel);
        // Constructor arguments follow field-number order from 1 through 15, so field 7 supplies
        // the seventh argument, type.
        return new MapFeature(start, column, id2, fillColor, actualization, zIndex, type, strokeColor, areaUpdate, attribution, zones, geoJsonLayer, clientUpdate, center, tappable);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MapFeature[i];
    }
}
