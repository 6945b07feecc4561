// Stand-in for the bundled barcode-scanner SDK's sound feedback in the API version that
// nl.ah.*.scan.BaseBarcodeScanActivity calls: a raw sound resource.
package feedback

class BeepSound(val resourceId: Int)
