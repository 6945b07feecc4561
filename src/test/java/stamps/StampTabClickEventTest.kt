/*
 * Checks the analytics maps of stamps tab and wallet click events. A tab choice reports
 * componentAction switch along with the tab text. The all-bonus tab and the wallet button report
 * click, and the wallet event also carries its second argument as componentAdditional.
 */
package stamps

import org.junit.Assert.assertEquals
import org.junit.Test
import talmevio.AllBonusTab
import wallet.analytics.WalletComponentClickEvent

class StampTabClickEventTest {

    @Test
    fun choosingAStampsTabIsReportedAsASwitch() {
        val map = StampTabClickEvent("Ontvangen").toAnalyticsMap()

        assertEquals("switch", map["componentAction"])
        assertEquals("Ontvangen", map["componentInnerText"])
    }

    @Test
    fun bonusAndWalletButtonsAreReportedAsClicks() {
        assertEquals("click", AllBonusTab.toAnalyticsMap()["componentAction"])
        val wallet = WalletComponentClickEvent("Saldo", "card").toAnalyticsMap()
        assertEquals("click", wallet["componentAction"])
        assertEquals("card", wallet["componentAdditional"])
    }
}
