package app.di2

import address.change.AddressChangeBelgiumViewModel
import address.change.AddressLookupViewModel
import address.change.DefaultBEPostcodeDelegate
import address.change.HouseNumberDelegate
import address.change.StreetStateHolder
import address.change.StreetSuggestionsDelegate
import address.repository.DefaultAddressRepository
import address.usecase.GetCitySuggestionsByPostcodeUseCase
import address.usecase.GetStreetSuggestionsByPostcodeAndCityUseCase
import address.usecase.LookupAddressForBelgiumUseCase
import address.usecase.LookupAddressForNetherlandsUseCase
import app.address.api.AddressApi
import checkin.domain.usecase.FetchAddressChangeInfoUseCase

/**
 * the one-time address change for Belgium (OneTimeAddressChangeBelgiumActivity):
 * one form state shared by the view model and its postcode, street and house number delegates, the address
 * repository over the REST address lookup, the region's address change info from the slot repository.
 */
internal fun ViewModelComponent.createAddressChangeBelgiumViewModel(): AddressChangeBelgiumViewModel {
    val addresses = DefaultAddressRepository(
        appComponent.retrofitProvider.get().create(AddressApi::class.java), appComponent.graphQLClientProvider.get())
    val form = StreetStateHolder()
    return AddressChangeBelgiumViewModel(
        FetchAddressChangeInfoUseCase(appComponent.slotRepositoryProvider.get(), appComponent.regionRepository()),
        LookupAddressForBelgiumUseCase(addresses),
        form,
        DefaultBEPostcodeDelegate(GetCitySuggestionsByPostcodeUseCase(addresses), form),
        StreetSuggestionsDelegate(form, GetStreetSuggestionsByPostcodeAndCityUseCase(addresses)),
        HouseNumberDelegate(form),
        appComponent.analyticsTrackerProvider.get(),
    )
}

/** the one-time address change for the Netherlands (postcode and house number). */
internal fun ViewModelComponent.createAddressLookupViewModel(): AddressLookupViewModel = AddressLookupViewModel(
    FetchAddressChangeInfoUseCase(appComponent.slotRepositoryProvider.get(), appComponent.regionRepository()),
    LookupAddressForNetherlandsUseCase(DefaultAddressRepository(
        appComponent.retrofitProvider.get().create(AddressApi::class.java), appComponent.graphQLClientProvider.get())),
    appComponent.analyticsTrackerProvider.get(),
)
