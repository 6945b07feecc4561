package deviceproviders

import analytics2.DeviceMetadata.DeviceType
import app.device.TabletDeviceInfoProvider

/**
 * The kind of device the app runs on, as the analytics upload reports it: a tablet by its
 * smallest screen width, else a phone. Written from its caller (`AppInfoProvider`).
 */
class DeviceTypeInfoProvider(private val tabletDeviceInfoProvider: TabletDeviceInfoProvider) {

    fun get(): DeviceType = if (tabletDeviceInfoProvider.isTablet()) DeviceType.Tablet else DeviceType.Mobile
}
