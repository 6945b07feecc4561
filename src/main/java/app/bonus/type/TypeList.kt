/*
 * ArrayList of TypeArgument usable as a TypeCollection; capacity only pre-sizes storage, so the
 * list starts empty.
 */
package app.bonus.type

class TypeList(capacity: Int) : ArrayList<TypeArgument>(capacity), TypeCollection
