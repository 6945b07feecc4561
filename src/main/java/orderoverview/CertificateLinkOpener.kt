/*
 * Acts as a callback that opens a fixed certificate page in a custom tab from the fragment.
 */
package orderoverview

/**
 * Opens certificate link in custom tabs.
 */
internal class CertificateLinkOpener(
    private val fragment: OverviewFragment,
) : () -> Unit {
    override fun invoke() {
        // Nothing opens while the fragment has no context, such as when it is detached.
        fragment.context?.let { ctx ->
            fragment.chromeCustomTabsLauncher.openInCustomTab(
                ctx = ctx,
                url = "https://www.thuiswinkel.org/leden/example-shop/certificaat/",
            )
        }
    }
}
