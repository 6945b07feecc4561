package searchresults

import androidx.fragment.app.Fragment

/**
 * Stands in for the base of the search result screens, which is missing from the tree: what tabs.FragmentFactory returns them as.
 */
open class BaseSearchFragment : Fragment()
