/*
 * Declares an abstract subclass of e_2 with type argument a_2, adding no members of its own.
 */
package app.ads2;

import K9.e_2;

import U9.a_2;

public abstract class AdLoadCallback extends e_2<a_2> {
}
