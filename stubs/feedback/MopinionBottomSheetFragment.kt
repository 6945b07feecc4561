// Stands in for the survey SDK's form bottom sheet (the SDK's sheet is not served by any registry): an empty sheet; no survey runs here.
package feedback

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MopinionBottomSheetFragment : BottomSheetDialogFragment()
