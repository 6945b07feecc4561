/*
 * Base marker for simple types, the receiver of many TypeSystemContext queries.
 */
package app.bonus.type

interface SimpleType : TypeMarker
