/*
 * Closed set of actions a payment page can request: closing it, or opening a URL.
 */
package app.ui.payment

sealed interface PageAction {
	
	data object Close : PageAction
	
	data class OpenUrl(val url: String = "https://www.supermarket.example/klantenservice/online-bestellen/betalen#ik-ben-een-zakelijke-klant-hoe-kan-ik-mijn-online-boodschappen-betalen") : PageAction
	
}
