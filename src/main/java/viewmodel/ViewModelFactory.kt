/*
 * create takes the app component from the Hilt application and its REST client from it, then
 * builds the one class it knows, DeliveryPromotionGroupDetailViewModel, over repositories made
 * from that client; any other class throws IllegalArgumentException.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.AppComponent
import app.products.data2.DefaultProductRepository
import app.products.data2.ProductSearchApi
import dagger.hilt.internal.GeneratedComponentManager
import nl.ah.appie.deliverypromotions.DeliveryPromotionGroupDetailViewModel
import nl.ah.appie.util.network.ConnectionMonitor
import app.preferences2.AppPreferences
import app.preferences7.PreferencesStore
import repository.DeliveryPromotionApi
import repository.PromotionRepository
import validity.DataValidity

/** Makes the promotion pages' view models over the app component's REST client. */
class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    /**
     * The cast to T holds because the branch is taken only when modelClass is exactly that view
     * model's class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws a ClassCastException if the application is not a GeneratedComponentManager or its
        // component is not an AppComponent.
        val component = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val retrofit = component.retrofitProvider.get()
        // Classes are compared by equality, so asking for a subclass or supertype falls through to
        // the exception.
        return when (modelClass) {
            // Each call builds new repositories, a connection monitor and a preferences store;
            // nothing is shared between calls.
            DeliveryPromotionGroupDetailViewModel::class.java -> DeliveryPromotionGroupDetailViewModel(
                application,
                ConnectionMonitor(application),
                DataValidity(),
                PromotionRepository(
                    retrofit.create(DeliveryPromotionApi::class.java),
                    DefaultProductRepository(retrofit.create(ProductSearchApi::class.java), component.graphQLClientProvider.get())
                ),
                PreferencesStore(AppPreferences(application))
            ) as T
            else -> throw IllegalArgumentException("Unknown view model ${modelClass.name}")
        }
    }
}
