package scanner

import androidx.fragment.app.Fragment

/**
 * Stands in for the Scanner screen, which is missing from the tree: only what tabs.FragmentFactory calls
 * (the real screen would outgrow its one caller). FragmentFactory creates it, with its arguments where it has any.
 */
class ScannerFragment : Fragment()
