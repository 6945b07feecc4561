package app.selnonia

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.fragment.insets.FragmentInsetsListener
import dagger.hilt.internal.GeneratedComponentManager

/** A Hilt activity over the application's component that the flow screens may hand child screens to. */
class FlowScreenHost : AppCompatActivity(), GeneratedComponentManager<Any>, FragmentInsetsListener {
    override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()!!

    /** The child screens handed to the host, in order. */
    val childFragments = mutableListOf<Fragment>()

    override fun onChildFragmentAdded(fragment: Fragment) {
        childFragments += fragment
    }
}
