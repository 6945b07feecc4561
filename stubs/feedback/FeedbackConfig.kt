// Stand-in for the bundled barcode-scanner SDK's scan feedback in the API version that
// nl.ah.*.scan.BaseBarcodeScanActivity calls: a vibration and a sound to play on a scan.
package feedback

class FeedbackConfig(
    val vibrationFeedback: VibrationFeedback? = null,
    val beepSound: BeepSound? = null,
)
