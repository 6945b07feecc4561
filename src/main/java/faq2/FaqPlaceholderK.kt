/*
 * Declares an empty class with no members, properties or behaviour.
 */
package faq2

class FaqPlaceholderK
