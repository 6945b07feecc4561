package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MultiFieldCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int number2 = 0;
        int number3 = 0;
        int number4 = 0;
        int number5 = 0;
        int number6 = 0;
        int number7 = 0;
        boolean flag = false;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    number2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0003':
                    number3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0004':
                    number4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0005':
                    number5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0006':
                    number6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0007':
                    number7 = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\b':
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\t':
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        MultiFieldValue value =
                new MultiFieldValue(0);
        value.number2 = number2;
        value.number3 = number3;
        value.number4 = number4;
        value.number5 = number5;
        value.number6 = number6;
        value.number7 = number7;
        value.flag = flag;
        value.text = text;
        return value;
    }

    @Override
    public final Object[] newArray(int i) {
        return new MultiFieldValue[i];
    }
}
