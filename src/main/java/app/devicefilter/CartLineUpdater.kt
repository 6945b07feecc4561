/*
 * start and stop do nothing; get casts the value held by a5_2.b to d5_2 and returns its zzb()
 * result.
 */
package app.devicefilter

import app.ads3.ConfigSupplier
import callbacks.Callback
import com.google.android.gms.internal.measurement.a5_2
import com.google.android.gms.internal.measurement.d5_2

public open class CartLineUpdater : Callback, ConfigSupplier {
  public override fun start() {}

  public override fun stop() {}

  public override fun get(): Any? = (a5_2.b.get() as d5_2).zzb()
}
