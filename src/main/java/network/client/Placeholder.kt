/*
 * Declares an empty public class with no members or behaviour.
 */
package network.client

class Placeholder
