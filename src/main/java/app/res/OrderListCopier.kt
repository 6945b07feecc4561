/*
 * Serves two roles: it creates sync jobs for order lists, and it supplies a configuration value on
 * request.
 */
package app.res

import app.sync.SyncJob
import app.sync.SyncJobFactory
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.internal.measurement.G4_2
import app.ads3.ConfigSupplier
import nl.ah.appie.listlogic.order.OrderList

class OrderListCopier : ConfigSupplier, SyncJobFactory<OrderList> {

    override fun createJob(list: OrderList, firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean): SyncJob<OrderList> {
        // The job gets list.copy() rather than the caller's list; the three flags pass through in
        // their given order.
        return SyncJob(list.copy(), firstFlag, secondFlag, thirdFlag)
    }

    override fun get(): Any? {
        return (G4_2.b.get() as F4_2).f()
    }
}
