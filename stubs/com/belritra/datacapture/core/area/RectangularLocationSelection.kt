// Stand-in for the bundled barcode-scanner SDK's location selections (where in the frame codes are picked).
package com.belritra.datacapture.core.area

import com.belritra.datacapture.core.common.geometry.SizeWithUnit

interface LocationSelection

class RectangularLocationSelection private constructor(val size: SizeWithUnit) : LocationSelection {
    companion object {
        @JvmStatic
        fun withSize(size: SizeWithUnit): RectangularLocationSelection = RectangularLocationSelection(size)

        /** The same selection under the name of the API version that nl.ah.*.scan.BaseBarcodeScanActivity calls. */
        fun forSizeWithUnit(size: SizeWithUnit): RectangularLocationSelection = withSize(size)
    }
}
