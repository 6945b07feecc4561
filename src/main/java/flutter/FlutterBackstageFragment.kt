package flutter

import androidx.fragment.app.Fragment

/**
 * Stands in for the FlutterBackstage screen, which is missing from the tree: tabs.FragmentFactory creates it for
 * NavigationStackHandler's destination, with its arguments where it has any.
 */
class FlutterBackstageFragment : Fragment()
