package host

import androidx.fragment.app.Fragment

/**
 * Stands in for the base of the host screens (Flutter and subscription), which is missing from the tree: what tabs.FragmentFactory returns them as.
 */
open class BaseHostFragment : Fragment()
