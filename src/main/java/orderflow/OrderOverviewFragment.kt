package orderflow

import androidx.fragment.app.Fragment

/**
 * Stands in for the OrderOverview screen, which is missing from the tree: only what tabs.FragmentFactory calls
 * (the real screen would outgrow its one caller). FragmentFactory creates it, with its arguments where it has any.
 */
class OrderOverviewFragment : Fragment()
