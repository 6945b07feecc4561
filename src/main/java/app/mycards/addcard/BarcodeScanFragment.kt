package app.mycards.addcard

import androidx.core.os.bundleOf
import app.scan.entry.ScanBarcodeActivity
import scan.ScanType

/**
 * The manual entry of the scanner that returns the card number to its caller
 * (CreateAndGetSeldeNexActivity): a typed number is handed over as a scanned one.
 */
class BarcodeScanFragment : HiltCommonFragment() {

    override fun getEntryType(): ScanType = ScanType.entries[requireArguments().getInt("scan_type")]

    override fun submitSeldeNex(seldeNex: String) {
        (requireActivity() as ScanBarcodeActivity).onBarcodeSubmitted(seldeNex)
    }

    companion object {
        fun newInstance(scanType: ScanType): BarcodeScanFragment =
            BarcodeScanFragment().apply { arguments = bundleOf("scan_type" to scanType.ordinal) }
    }
}
