// Stand-in for com.adyen.checkout.adyen3ds2.Cancelled3DS2Exception of the checkout library's 3-D Secure 2 component
// (5.x API, not served): the shopper cancelled the challenge.
package com.adyen.checkout.adyen3ds2

import com.adyen.checkout.core.exception.CheckoutException

class Cancelled3DS2Exception(message: String) : CheckoutException(message)
