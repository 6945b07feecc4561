package ads.overlay;

import ads.policy.AdPolicyParcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.lm_2;

public final class AdOverlayInfoParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.v(parcel);
      AdConfigParcel adConfig = null;
      IBinder binderField3 = null;
      IBinder binderField4 = null;
      IBinder binderField5 = null;
      IBinder binderField6 = null;
      String stringField7 = null;
      String stringField9 = null;
      IBinder binderField10 = null;
      String stringField13 = null;
      lm_2 parcelableField14 = null;
      String stringField16 = null;
      AdPolicyParcel adPolicy = null;
      IBinder binderField18 = null;
      String stringField19 = null;
      String stringField24 = null;
      String stringField25 = null;
      IBinder binderField26 = null;
      IBinder binderField27 = null;
      IBinder binderField28 = null;
      boolean flagField8 = false;
      int intField11 = 0;
      int intField12 = 0;
      boolean flagField29 = false;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch((char)header) {
         case '\u0002':
            adConfig = SafeParcelReader.e(parcel, header, AdConfigParcel.CREATOR);
            break;
         case '\u0003':
            binderField3 = SafeParcelReader.q(header, parcel);
            break;
         case '\u0004':
            binderField4 = SafeParcelReader.q(header, parcel);
            break;
         case '\u0005':
            binderField5 = SafeParcelReader.q(header, parcel);
            break;
         case '\u0006':
            binderField6 = SafeParcelReader.q(header, parcel);
            break;
         case '\u0007':
            stringField7 = SafeParcelReader.f(header, parcel);
            break;
         case '\b':
            flagField8 = SafeParcelReader.l(header, parcel);
            break;
         case '\t':
            stringField9 = SafeParcelReader.f(header, parcel);
            break;
         case '\n':
            binderField10 = SafeParcelReader.q(header, parcel);
            break;
         case '\u000b':
            intField11 = SafeParcelReader.r(header, parcel);
            break;
         case '\f':
            intField12 = SafeParcelReader.r(header, parcel);
            break;
         case '\r':
            stringField13 = SafeParcelReader.f(header, parcel);
            break;
         case '\u000e':
            parcelableField14 = SafeParcelReader.e(parcel, header, lm_2.CREATOR);
            break;
         case '\u0010':
            stringField16 = SafeParcelReader.f(header, parcel);
            break;
         case '\u0011':
            adPolicy = SafeParcelReader.e(parcel, header, AdPolicyParcel.CREATOR);
            break;
         case '\u0012':
            binderField18 = SafeParcelReader.q(header, parcel);
            break;
         case '\u0013':
            stringField19 = SafeParcelReader.f(header, parcel);
            break;
         case '\u0018':
            stringField24 = SafeParcelReader.f(header, parcel);
            break;
         case '\u0019':
            stringField25 = SafeParcelReader.f(header, parcel);
            break;
         case '\u001a':
            binderField26 = SafeParcelReader.q(header, parcel);
            break;
         case '\u001b':
            binderField27 = SafeParcelReader.q(header, parcel);
            break;
         case '\u001c':
            binderField28 = SafeParcelReader.q(header, parcel);
            break;
         case '\u001d':
            flagField29 = SafeParcelReader.l(header, parcel);
            break;
         default:
            SafeParcelReader.u(header, parcel);
         }
      }

      SafeParcelReader.k(end, parcel);
      return new AdOverlayInfoParcel(adConfig, binderField3, binderField4, binderField5, binderField6, stringField7, flagField8, stringField9, binderField10, intField11, intField12, stringField13, parcelableField14, stringField16, adPolicy, binderField18, stringField19, stringField24, stringField25, binderField26, binderField27, binderField28, flagField29);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AdOverlayInfoParcel[size];
   }
}
