/*
 * Declares ImageMappers, a class with no members, state or behaviour.
 */
package app.mappers

class ImageMappers {

}
