/*
 * Gets and sets a single GarleTro state; get may return null.
 */
package app.state2

import garletro.GarleTro

interface StateHolder {
    fun get(): GarleTro?
    fun setState(state: GarleTro)
}
