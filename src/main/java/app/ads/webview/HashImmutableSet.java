/*
 * An immutable set backed by two arrays: elements keeps the members in order for copying and
 * iteration, while table is an open-addressed hash table that contains probes with indices masked
 * by tableMask. The hash code is precomputed. The list view used by both iterators is built lazily
 * and cached in asList.
 */
package app.ads.webview;

import java.util.Iterator;

public final class HashImmutableSet extends ImmutableCollection {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * The shared empty instance has a zero-length table, so contains returns false at once.
     */
    public static final HashImmutableSet EMPTY = new HashImmutableSet(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);
    public final transient Object[] table;
    public final transient int cachedHash;
    public final transient int tableMask;
    public final transient int elementCount;
    public final transient Object[] elements;

    public HashImmutableSet(Object[] elements, int cachedHash, Object[] table, int tableMask, int elementCount) {
        this.elements = elements;
        this.cachedHash = cachedHash;
        this.table = table;
        this.tableMask = tableMask;
        this.elementCount = elementCount;
    }

    @Override
    public void copyInto(Object[] dst) {
        System.arraycopy(elements, 0, dst, 0, elementCount);
    }

    @Override
    public boolean contains(Object target) {
        // A null target or an empty table answers false before hashing, so the probe loop never
        // indexes a zero-length table.
        if (target == null || table.length == 0) {
            return false;
        }
        // linear probing from the smeared hash of the target
        for (int i = (int) (Integer.rotateLeft((int) (target.hashCode() * -862048943L), 15) * 461845907L); ; i += 1) {
            int index = i & tableMask;
            Object candidate = table[index];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(target)) {
                return true;
            }
        }
    }

    @Override
    public int size() {
        return this.elementCount;
    }

    @Override
    public UnmodifiableIterator listIterator() {
        // The list view is built once and cached in asList, where iterator() also finds it.
        ImmutableList list = this.asList;
        if (list == null) {
            list = buildList();
            this.asList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public int internalLength() {
        return elementCount;
    }

    @Override
    public Object[] internalArray() {
        return elements;
    }

    @Override
    public int hashCode() {
        return this.cachedHash;
    }

    @Override
    public int internalArrayStart() {
        return 0;
    }

    @Override
    public Iterator iterator() {
        ImmutableList list = this.asList;
        if (list == null) {
            list = buildList();
            this.asList = list;
        }
        return list.listIterator(0);
    }

    public RegularImmutableList buildList() {
        ImmutableListFactory factory = ImmutableList.factory;
        // With zero elements, the shared empty list is returned instead of a new one.
        return elementCount == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(elements, elementCount);
    }
}
