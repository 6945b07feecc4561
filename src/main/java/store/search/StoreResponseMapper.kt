/*
 * Converts a store from the GraphQL response into a StoreModel. Address, opening days and
 * geolocation are required; if any of them is missing, the result is null. Each day's opening
 * hours are flattened into one list, and services are mapped leniently.
 */
package store.search

import app.checkout7.AddressModel
import app.coordinates.Coordinates
import app.ixnobex.Store
import app.geocoding.DistanceFormatter
import logging.Logger
import app.store.model.Service
import app.store.model.ServiceCode
import app.store.model.StoreModel
import app.store.model.OpeningHoursModel
import java.time.LocalDate
import java.time.LocalTime

fun Store.toStore(coordinates: Coordinates?): StoreModel? {
    val storeId = this.id
    // The nested lets make the result null when address, openingDays or geoLocation is null.
    return address?.let { address ->
        val extra = address.houseNumberExtra
        val postalCode = address.postalCode
        val street = address.street
        val houseNumber = address.houseNumber
        val city = address.city
        val country = address.countryCode
        val locationAddress = AddressModel(street, houseNumber, extra, postalCode, city, country)
        openingDays?.let { openingDays ->
            val openingHours = openingDays.map { day ->
                day.map {
                    // A missing openingHour, or a missing bound, leaves that time null. Dates and
                    // times are parsed in ISO format, and parse errors are not caught here.
                    val oh = it.openingHour
                    OpeningHoursModel(
                        date = LocalDate.parse(it.date),
                        fromTime = oh?.openFrom?.let { from -> LocalTime.parse(from) },
                        untilTime = oh?.openUntil?.let { to -> LocalTime.parse(to) }
                    )
                }
            }.flatten()
            val distance = this.distance?.toFloat()
            // A formatted distance is produced only when both the coordinates and the store's
            // distance are non-null. Otherwise it is null; for example, a null coordinates
            // argument gives null even if the store has a distance of 1200.
            val prettyDistance = coordinates.takeIf { distance != null }?.let { distance?.let { DistanceFormatter.formatDistance(it) } }
            val type = storeType.rawValue
            geoLocation?.let { location ->
                val geoLocation = Coordinates(longitude = location.longitude, latitude = location.latitude)
                // A null services list becomes an empty list.
                val services = this.services?.map {
                    Service(
                        code = try {
                            // An unknown code does not drop the service: it is logged, and the
                            // service is kept with a null code.
                            ServiceCode.valueOf(it.code)
                        } catch (_: IllegalArgumentException) {
                            Logger.d("Unknown Store.Service.code value: ${it.code}")
                            null
                        },
                        description = it.description,
                        shortDescription = it.shortDescription
                    )
                }.orEmpty()
                StoreModel(
                    storeNumber = storeId,
                    addressModel = locationAddress,
                    openingHours = openingHours,
                    formattedDistance = prettyDistance,
                    formatCode = type,
                    location = geoLocation,
                    phoneNumber = phone,
                    services = services
                )
            }
        }
    }
}
