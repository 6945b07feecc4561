/*
 * Declares a documented annotation with no members that applies only to classes.
 */
package app.errors

@MustBeDocumented
@Target(AnnotationTarget.CLASS)
annotation class MarkerAnnotation
