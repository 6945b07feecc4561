/*
 * Simple type with a classifier; TypeSystemContext reads its kind and capture status.
 */
package app.bonus.type

interface ClassifierType : SimpleType
