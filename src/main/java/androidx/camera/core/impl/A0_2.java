package androidx.camera.core.impl;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds a list of {@link B0_2} entries and finds an ordering of a given list that fits them.
 * <p>
 * Every permutation is tried, so time and memory grow with the factorial of the list size.
 */
public final class A0_2 {

    public final ArrayList a = new ArrayList<>();

    /**
     * Generates all ordered permutations of integers in range [0, n) and adds them into a list.
     * Example: {@code [0, 1]}, {@code [1, 0]}
     *
     * @param list List to put the permutations into.
     * @param n Size of range.
     * @param arr Array to fill, must be of size n.
     * @param pos Position in arr to fill on this recurrence level.
     */
    public static void b(ArrayList list, int n, int[] arr, int pos) {
        if (pos < arr.length) {
            for (int i = 0; i < n; i++) {
                boolean unique = true;
                // Values already used at earlier positions are skipped, so each result holds
                // distinct entries; for n = 3 this yields 6 arrays.
                for (int j = 0; j < pos; j++) {
                    if (i == arr[j]) {
                        unique = false;
                        break;
                    }
                }
                if (!unique) {
                    continue;
                }
                arr[pos] = i;
                b(list, n, arr, pos + 1);
            }
            return;
        }
        // A copy is stored because arr is reused by later branches.
        list.add(arr.clone());
    }

    /**
     * Adds an entry to {@link #a}.
     */
    public final void a(@NonNull i_2 item) {
        a.add(item);
    }

    /**
     * Pairs the entries of {@link #a} with those of the given list in every order. For the first
     * order in which each entry fits its partner, returns the entries of {@link #a} placed at the
     * positions of their partners; returns {@code null} if no order fits or the sizes differ.
     * <p>
     * Returns an empty list if the given list is empty.
     *
     * @param bundle Entries to match.
     */
    public final List<B0_2> c(@NonNull List<B0_2> bundle) {
        // An empty input matches even when entries have been added.
        if (bundle.isEmpty()) {
            return new ArrayList();
        }
        if (bundle.size() != a.size()) {
            return null;
        }
        int selectorCount = a.size();
        ArrayList<int[]> permutations = new ArrayList();
        // All n! orderings are built up front; for 8 entries that is 40320 arrays.
        b(permutations, selectorCount, new int[selectorCount], 0);
        // result is reused across orderings; a failed ordering may leave old slots, but a full
        // match overwrites every slot.
        B0_2[] result = new B0_2[bundle.size()];
        for (int[] perm : permutations) {
            boolean isValid = true;
            for (int j = 0; j < a.size(); j++) {
                if (perm[j] < bundle.size()) {
                    B0_2 item = (B0_2) a.get(j);
                    B0_2 state = bundle.get(perm[j]);
                    B0_2.b_2 alt1 = state.c();
                    // An entry fits when its partner's b().mId is not greater than its own and
                    // both c() values are the same reference.
                    isValid &= (state.b().mId <= item.b().mId) && (alt1 == item.c());
                    if (!isValid) {
                        break;
                    }
                    result[perm[j]] = (B0_2) a.get(j);
                }
            }
            if (isValid) {
                // The returned list is backed by result, so writes to it show in the array.
                return Arrays.asList(result);
            }
        }
        return null;
    }
}
