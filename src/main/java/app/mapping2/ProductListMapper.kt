/*
 * Converts each pickup location from the query into a PupModel, copying the address fields,
 * description, coordinates and id.
 */
package app.mapping2

import app.checkout7.AddressModel
import app.delivery.GeoLocationModel
import app.delivery.PupModel
import app.graphql3.FetchPickupLocationsQuery

class ProductListMapper(): Function2<FetchPickupLocationsQuery.Data, List<*>, List<PupModel>> {
	override fun invoke(p1: FetchPickupLocationsQuery.Data, p2: List<*>): List<PupModel>{
		// Yields one model per location in the same order, so an empty pickupLocations gives an
		// empty list; postalCode becomes zipCode and countryCode becomes country.
		return p1.pickupLocations.map {
			PupModel(
				address = AddressModel(
					street = it.address.street,
					houseNumber = it.address.houseNumber,
					houseNumberExtra = it.address.houseNumberExtra,
					zipCode = it.address.postalCode,
					city = it.address.city,
					country = it.address.countryCode
				),
				description = it.description, geoLocation = GeoLocationModel(
					latitude = it.geoLocation.latitude,
					longitude = it.geoLocation.longitude
				),

				openingHours = null,
				id = it.id
			)
		}
}
}
