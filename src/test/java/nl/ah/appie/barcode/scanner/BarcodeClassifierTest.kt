/*
 * Runs BarcodeClassifier on sample strings, with a region repository set to the Netherlands that
 * the feature map reads. One test changes the region between two calls on the same classifier,
 * which shows the region is read on each call.
 */
package nl.ah.appie.barcode.scanner

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The scanner's classifier sorts a barcode by its prefix or URL; purchase stamps links count only where the region has the feature. */
@RunWith(RobolectricTestRunner::class)
class BarcodeClassifierTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(Region.NETHERLANDS) }
    /**
     * The classifier reads the region through this map, so a later setRegion changes how this same
     * instance classifies.
     */
    private val classifier = BarcodeClassifier(FeatureRegionMap(regions))

    @Test
    fun formsPaymentsStampsAndPlainBarcodesAreToldApart() {
        assertEquals(
            listOf(
                BarcodeClassifier.ScanResult.MicrosoftForms("f1"),
                BarcodeClassifier.ScanResult.Payment("77"),
                BarcodeClassifier.ScanResult.DigitalStamps,
                BarcodeClassifier.ScanResult.Unknown,
            ),
            listOf("appieFormId:f1", "trxid=77", "https://www.shop.example/digitaalsparen/overmaken/9", "8710400011111").map(classifier::classify),
        )
    }

    @Test
    fun aPurchaseStampsLinkIsStampsOnlyInARegionWithTheFeature() {
        val link = "https://www.shop.example/koopzegels/scan"
        val dutch = classifier.classify(link)
        // The same link is classified again after the switch to Belgium, which lacks the feature.
        regions.setRegion(Region.BELGIUM)

        assertEquals(listOf(BarcodeClassifier.ScanResult.DorviRel, BarcodeClassifier.ScanResult.Unknown), listOf(dutch, classifier.classify(link)))
    }

    @Test
    fun aStampsLinkOfAnotherShopIsUnknown() {
        // The same path on another host: the stamps rule needs the shop's own host.
        assertEquals(BarcodeClassifier.ScanResult.Unknown, classifier.classify("https://www.pet-shop.example/digitaalsparen/overmaken/9"))
    }
}
