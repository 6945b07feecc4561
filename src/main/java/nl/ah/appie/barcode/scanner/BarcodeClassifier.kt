/*
 * Sorts a raw scanned string into a ScanResult using the first matching rule in a fixed order. The
 * rules are, in order: form-id and transaction prefixes, OneLink URLs, widget URLs, digital stamp
 * URLs, purchase stamp URLs (only with the feature flag), any other AH URL as Ticket, and finally
 * Unknown. Because when takes the first match, the specific URL checks must stay before the
 * general isAhUrl check. For example, "appieFormId:abc" becomes MicrosoftForms("abc").
 */
package nl.ah.appie.barcode.scanner

import java.net.URI
import java.net.URISyntaxException
import app.region.FeatureFlag
import app.region.FeatureRegionMap
import login.UrlUtils

class BarcodeClassifier(
    private val regionFeatureRepository: FeatureRegionMap,
) {

    fun classify(barcode: String): ScanResult = when {
        barcode.startsWith("appieFormId:") -> ScanResult.MicrosoftForms(barcode.substringAfter("appieFormId:"))
        // replace removes every occurrence of "trxid=", not only the prefix; "trxid=12" gives
        // "12".
        barcode.startsWith("trxid=") -> ScanResult.Payment(barcode.replace("trxid=", ""))
        // Both conditions must hold; a non-http string containing the OneLink host does not match.
        barcode.startsWith("http") && barcode.contains("shop.onelink.example") -> ScanResult.OneLink
        UrlUtils.isAhWidgetUrl(barcode) -> ScanResult.Product
        isDigitalStampUrl(barcode) -> ScanResult.DigitalStamps
        // With PURCHASE_STAMPS disabled, a koopzegels URL falls through to the later checks.
        isDorviRelUrl(barcode) && regionFeatureRepository.isFeatureEnabled(
            FeatureFlag.PURCHASE_STAMPS
        ) -> ScanResult.DorviRel
        UrlUtils.isAhUrl(barcode) -> ScanResult.Ticket
        else -> ScanResult.Unknown
    }

    private fun isDigitalStampUrl(barcode: String): Boolean = try {
        val URI = URI(barcode)
        URI.host != null &&
            DOMAIN_REGEX.containsMatchIn(URI.host) &&
            URI.path.startsWith("/digitaalsparen/overmaken/")
    } catch (e: URISyntaxException) {
        false
    }

    private fun isDorviRelUrl(barcode: String): Boolean = try {
        val URI = URI(barcode)
        URI.host != null &&
            DOMAIN_REGEX.containsMatchIn(URI.host) &&
            URI.path.startsWith("/koopzegels")
    } catch (e: URISyntaxException) {
        false
    }

    sealed class ScanResult {
        data class MicrosoftForms(val formId: String) : ScanResult()
        data class Payment(val transactionId: String) : ScanResult()
        data object OneLink : ScanResult()
        object Product : ScanResult()
        object DorviRel : ScanResult()
        object DigitalStamps : ScanResult()
        object Ticket : ScanResult()
        object Unknown : ScanResult()
    }

    private companion object {
        /**
         * Matches shop.example and its subdomains, case-insensitive; the unescaped dot matches any
         * character.
         */
        val DOMAIN_REGEX = "(^|\\.)shop.example$".toRegex(RegexOption.IGNORE_CASE)
    }
}
