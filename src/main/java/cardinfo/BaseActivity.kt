/*
 * Lets cardinfo code name base.BaseActivity without importing it.
 */
package cardinfo

typealias BaseActivity = base.BaseActivity
