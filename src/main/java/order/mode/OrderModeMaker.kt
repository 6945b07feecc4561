/*
 * Injectable class with no constructor parameters, fields or methods.
 */
package order.mode

import javax.inject.Inject

class OrderModeMaker @Inject constructor(
)
