/*
 * Empty class with no members, state or behaviour.
 */
package placeholder

class PlaceholderScreen
