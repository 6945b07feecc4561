package brandpage

import searchresults.BaseSearchFragment

/**
 * Stands in for the BrandPage screen, which is missing from the tree: only what tabs.FragmentFactory calls
 * (the real screen would outgrow its one caller). FragmentFactory creates it, with its arguments where it has any.
 */
class BrandPageFragment : BaseSearchFragment()
