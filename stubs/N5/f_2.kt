// Stand-in for the checkout library's ComponentError (5.x API, not served), under the shrunk name payment/adyen uses:
// the exception [a] an action component failed with.
package N5

class f_2(val a: Throwable)
