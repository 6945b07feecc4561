/*
 * Simple type whose function supertypes TypeSystemContext reports through getFunSupertypes.
 */
package app.bonus.type

interface FunctionType : SimpleType
