/*
 * Builds the page's view in code and fills its four text views from the view model's live data
 * once that data holds a success. The view model comes from a hand-made factory that assembles its
 * CMS repository, screen tracker and saved state from the application's Hilt component, so the
 * application context must hold that component. The close button finishes the whole activity, not
 * just this fragment.
 */
package cardinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.di2.AppComponent
import app.document.remote.DocumentApi
import arch.Resource
import cms.CmsDataSource
import cms.CmsRepository
import dagger.hilt.internal.GeneratedComponentManagerHolder
import nl.ah.appie.debitcardtokenization.presentation.moreinfo.ConnectedCardMoreInfoViewModel
import screen.ScreenTracker

/**
 * The connected cards' more-info page: the CMS's intro and leaving texts of [ConnectedCardMoreInfoViewModel], and a
 * button that closes the page.
 */
class ConnectedCardMoreInfoFragment : Fragment() {

    val viewModel: ConnectedCardMoreInfoViewModel by viewModels()

    /**
     * Overriding the default factory makes viewModels() use this one. Each create call builds a
     * new CMS data source from the component's providers.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Both casts fail if the application is not a generated component holder whose
                // component is AppComponent.
                val appComponent = (requireContext().applicationContext as GeneratedComponentManagerHolder)
                    .generatedComponent() as AppComponent
                val cms = CmsDataSource(
                    appComponent.retrofitProvider.get().create(DocumentApi::class.java),
                    appComponent.graphQLClientProvider.get(),
                    appComponent.gsonProvider.get(),
                )
                // The saved state handle is built from the creation extras the fragment supplies
                // to the factory.
                return ConnectedCardMoreInfoViewModel(
                    CmsRepository(cms),
                    ScreenTracker(app.loyalty.stamps.DelegatingEventTracker(appComponent.analyticsTrackerProvider.get())),
                    extras.createSavedStateHandle(),
                ) as T
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Converts 16 dp to pixels. At density 2.0 this gives 32 px, and half of that, 16 px,
        // spaces each description from its header.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val header = TextView(context).apply { textSize = 20f }
        val description = TextView(context).apply { setPadding(0, padding / 2, 0, padding) }
        val leavingHeader = TextView(context).apply { textSize = 20f }
        val leavingDescription = TextView(context).apply { setPadding(0, padding / 2, 0, padding) }
        val close = Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener { requireActivity().finish() }
        }
        viewModel.uiStateData.observe(viewLifecycleOwner) { resource ->
            val state = (resource as? Resource.Success)?.data ?: return@observe
            header.text = state.header.resolve(resources)
            description.text = state.description.resolve(resources)
            leavingHeader.text = state.leavingHeader.resolve(resources)
            leavingDescription.text = state.leavingDescription.resolve(resources)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(header)
            addView(description)
            addView(leavingHeader)
            addView(leavingDescription)
            addView(close)
        }
    }
}
