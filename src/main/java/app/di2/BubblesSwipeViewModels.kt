/*
 * Maps a requested view model class to its instance for the bubbles swipe screen, wiring the
 * bubble collection repository over the stored bubbles and the order mode helper.
 */
package app.di2

import androidx.lifecycle.ViewModel
import bubbledata.BubbleCollectionRepository
import nl.ah.appie.bubbles.presentation.overview.swipe.BubblesSwipeViewModel

/** The bubble collections' swipe screen (BubblesSwipeActivity): its view model over the app's stored bubbles. */
internal fun ViewModelComponent.createBubblesViewModel(modelClass: Class<*>): ViewModel = when (modelClass) {
    // when compares the class object by equality, so only this exact class matches; any other
    // class, a subclass included, throws.
    BubblesSwipeViewModel::class.java -> BubblesSwipeViewModel(
        BubbleCollectionRepository(
            app.recipes.usecase.ObserveBubblesUseCase(appComponent.bubblesStorageProvider.get(), appComponent.orderModeHelperProvider.get())
        ),
        app.loyalty.stamps.DelegatingEventTracker(appComponent.analyticsTrackerProvider.get()),
        savedStateHandle,
    )
    else -> throw IllegalArgumentException("No view model $modelClass")
}
