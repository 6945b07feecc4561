package app.tabs4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.eldevex.albertheijn.R

/**
 * Base of the tab fragments (BaseTabFragment): its view is the container that BaseTabFragment puts
 * the tab's root fragment in.
 */
open class WelveNiaDetailViewModel : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentContainerView(inflater.context).apply { id = R.id.fragment_container_tabs_fragment }
}
