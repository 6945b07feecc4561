/*
 * Builds the smart walking route view model for the class that is asked for and rejects any other
 * class. The map path and marker repositories share one WalkingRouteApi made from the app's
 * Retrofit. One settings object, backed by a private shared-preferences file, feeds both the store
 * source and the view model.
 */
package app.di2

import android.content.Context
import androidx.lifecycle.ViewModel
import common.HeadPositionSource
import common.MarkerStore
import common.StoreSource
import nl.ah.appie.smartwalkingroute.presentation.SmartWalkingRouteViewModel
import settings.SmartWalkingRouteSettings
import walkingroute.MapPathRepository
import walkingroute.MarkersRepository
import walkingroute.WalkingRouteApi
import java.io.File

/** The smart walking route screen (SmartWalkingRouteActivity): its view model over the REST API, the map files in the app's files and the route's settings. */
internal fun ViewModelComponent.createSmartWalkingRouteViewModel(modelClass: Class<*>): ViewModel = when (modelClass) {
    // modelClass is compared by equality with this exact class. A subclass or any other class
    // falls to the else branch and throws IllegalArgumentException.
    SmartWalkingRouteViewModel::class.java -> {
        // The same api instance is given to MapPathRepository and MarkersRepository.
        val api = appComponent.retrofitProvider.get().create(WalkingRouteApi::class.java)
        // The settings live in the "smart_walking_route" shared-preferences file, opened private
        // to the app.
        val settings = SmartWalkingRouteSettings(
            appComponent.application.getSharedPreferences("smart_walking_route", Context.MODE_PRIVATE)
        )
        // File(filesDir, "indoormaps") only builds a path; it does not create the directory.
        // settings is passed both inside StoreSource and to the view model.
        SmartWalkingRouteViewModel(
            MapPathRepository(api, File(appComponent.application.filesDir, "indoormaps")),
            MarkersRepository(api),
            StoreSource(settings),
            HeadPositionSource(),
            MarkerStore(),
            savedStateHandle,
            settings,
        )
    }
    else -> throw IllegalArgumentException("No view model $modelClass")
}
