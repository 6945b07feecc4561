package richcontent

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Stands in for the RichContent screen, which is missing from the tree: only what tabs.FragmentFactory calls
 * (the real screen would outgrow its one caller). FragmentFactory creates it, with its arguments where it has any.
 */
class RichContentBottomSheet : BottomSheetDialogFragment()
