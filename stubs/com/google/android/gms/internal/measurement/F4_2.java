// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// a store of measurement flags that app/order2/DeliveryHelper (S()), app/res/OrderListCopier (f()) and
// order/tracking/DiscountItemMapper (zzm(), a number) read; here every flag is off and every number 0.
package com.google.android.gms.internal.measurement;

public class F4_2 {

    public boolean S() {
        return false;
    }

    public boolean f() {
        return false;
    }

    public long zzm() {
        return 0L;
    }
}
