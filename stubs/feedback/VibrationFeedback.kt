// Stand-in for the bundled barcode-scanner SDK's vibration feedback in the API version that
// nl.ah.*.scan.BaseBarcodeScanActivity calls.
package feedback

class VibrationFeedback
