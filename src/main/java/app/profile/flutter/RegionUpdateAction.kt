package app.profile.flutter

import profile.channel.ProfileMethodChannel
import app.profile.convert.toCountry
import app.region.Region
import tj.j_2

/**
 * Sends the current region's country code as the argument; the cast requires a
 * ProfileMethodChannel.
 */
class RegionUpdateAction<T>(val regionSource: Region): j_2<T>
{
    override suspend fun a(value: T)
    {
        val d = value as ProfileMethodChannel
        d.channel.alert(Updated, regionSource.toCountry().code, null)
    }
    
    private val Updated             = "updateRegion"
}
