// Stand-in for the checkout library's Adyen3DS2Configuration (5.x API, not served), under the shrunk name payment/adyen
// uses: the configuration the 3-D Secure 2 component is built with (nothing is read from it here).
package G5

class b_2
