/*
 * Each emitted value is treated as a channel and told the stored region's country code.
 */
package app.profile.flutter

import profile.channel.ProfileMethodChannel
import app.profile.convert.toCountry
import app.region.Region
import kotlinx.coroutines.flow.FlowCollector

class RegionUpdateAction<T>(val regionSource: Region): FlowCollector<T>
{
    override suspend fun emit(value: T)
    {
        // Any other emitted type throws a ClassCastException.
        val d = value as ProfileMethodChannel
        d.channel.invokeMethod(Updated, regionSource.toCountry().code)
    }
    
    private val Updated             = "updateRegion"
}
