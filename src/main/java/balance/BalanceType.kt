/*
 * Two kinds of balance: stamps and points.
 */
package balance

enum class BalanceType { STAMP, POINT }
