// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// a store of measurement flags that app/order2/DeliveryHelper (S()) and app/res/OrderListCopier (f()) read; here every flag is off.
package com.google.android.gms.internal.measurement;

public class F4_2 {

    public boolean S() {
        return false;
    }

    public boolean f() {
        return false;
    }
}
