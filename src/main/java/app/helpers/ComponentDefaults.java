/*
 * Final class with no members, so it carries no state or behaviour.
 */
package app.helpers;

public final class ComponentDefaults {}
