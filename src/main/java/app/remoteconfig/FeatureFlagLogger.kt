/*
 * Declares an empty class with no state and no behaviour of its own.
 */
package app.remoteconfig

class FeatureFlagLogger {

}
