/*
 * Empty marker for argument lists; TypeSystemContext supplies size and get.
 */
package app.bonus.type

interface TypeCollection
