package dorvirel.domain

import app.result2.Expirable

/** The server's clock as the purchase-stamp passwords need it: `getExpiry` is the device time shifted by the stored offset, `renew` fetches it again. */
interface TimeSyncRepository : Expirable
