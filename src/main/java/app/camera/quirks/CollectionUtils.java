/*
 * Static helpers with no fields, so calls share no state. Set helpers compute a hash code, test
 * equality, remove elements, form a union as an RZ and filter through predicates without nesting
 * wrappers. Text helpers work on token windows: shingle joins a window, rollingHash reduces it
 * modulo 1073807359, and offerTopK keeps such hashes in a bounded priority queue. modPow computes
 * powers under the same modulus. packRange stores two non-negative ints in one long, and
 * exceptionDetails turns a throwable into a three-entry list.
 */
package app.camera.quirks;

import android.util.Log;

import com.google.android.gms.internal.ads.DZ;
import com.google.android.gms.internal.ads.RZ;
import com.google.android.gms.internal.ads.SZ;
import com.google.android.gms.internal.ads.TZ;
import com.google.android.gms.internal.ads.dY;
import com.google.android.gms.internal.ads.eY;
import com.google.android.gms.internal.ads.fY;
import com.google.android.gms.internal.ads.im_2;
import com.google.android.gms.internal.ads.n9_2;
import com.google.android.gms.internal.ads.oZ;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.cast.z3_2;

import barcodescanner.ScannerException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.SortedSet;

import range.RangeDefaults;

/**
 * Static helpers for sets, shingle hashing, ranges and error details.
 */
public final class CollectionUtils implements z3_2 {

    /**
     * Sums the element hash codes, counting null as 0, which matches the Set.hashCode contract;
     * int overflow simply wraps. Example: the Integers {1, 2} give 3, and an empty set gives 0.
     */
    public static final int setHashCode(Set $this$setHashCode) {
        Iterator<Object> it = $this$setHashCode.iterator();
        int it1 = 0;
        while (it.hasNext()) {
            Object element = it.next();
            it1 += element != null ? element.hashCode() : 0;
        }
        return it1;
    }

    /**
     * Takes the exponent first and the base second. It squares the base while halving the
     * exponent, and multiplies one extra base back in for odd exponents. Example: modPow(5, p)
     * calls modPow(2, p^2), which returns modPow(1, p^4) = p^4; the odd step then multiplies by p,
     * giving p^5 mod 1073807359.
     */
    public static long modPow(int $this$modPow, long p1) {
        if ($this$modPow == 1) {
            return p1;
        }
        int halfPow = $this$modPow >> 1;
        long squaredP1 = (p1 * p1) % 1073807359L;
        // Verifica se l'esponente originale è pari (bitwise AND)
        if (($this$modPow & 1) == 0) {
            return modPow(halfPow, squaredP1) % 1073807359L;
        } else {
            return (((modPow(halfPow, squaredP1) % 1073807359L) * p1) % 1073807359L);
        }
    }

    /**
     * Both arguments go to dY.c with the labels set1 and set2 before an RZ is built over them.
     */
    public static final RZ union(Set sentences, oZ seen) {
        dY.c(sentences, "set1");
        dY.c(seen, "set2");
        RZ result = new RZ(sentences, seen);
        return result;
    }


    /**
     * Joins count tokens from index start with single spaces, with no trailing space. If the array
     * holds fewer than start + count tokens, it passes a message to im_2.d and returns "".
     * Example: tokens a b c d with start 1 and count 2 give end 3 and return "b c".
     */
    public static final String shingle(String[] tokens, int start, int count) {
        int end = count + start;
        if (tokens.length < end) {
            im_2.d("Unable to construct shingle");
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // Unisce i token da start a end - 1, separati da spazi
        for (int i = start; ; ++i) {
            if (i >= end - 1) {
                return sb.append(tokens[end - 1]).toString();
            }
            sb.append(tokens[i]);
            sb.append(' ');
        }
    }

    /**
     * Horner-style hash of the first count tokens: each step multiplies the running value by
     * 16785407 and adds the next token's term, reducing modulo 1073807359 after every operation.
     * tokens[0] is always read, so the array must be non-empty, and count must not exceed its
     * length.
     */
    public static final long rollingHash(int count, String[] tokens) {
        long MODULUS = 1073807359L;
        long MULTIPLIER = 16785407L;

        long hash = (n9_2.a(tokens[0]) + 2147483647L) % MODULUS;
        for (int i = 1; i < count; ++i) {
            hash = ((hash * MULTIPLIER) % MODULUS + (n9_2.a(tokens[i]) + 2147483647L) % MODULUS) % MODULUS;
        }
        return hash;
    }

    /**
     * Adds a q9_2 unless the queue already holds an equal element, or unless the queue is full and
     * its head's c exceeds index or its a exceeds hash. Polling the head whenever size passes
     * capacity keeps a queue that starts within capacity inside it.
     */
    public static void offerTopK(int capacity, long hash, String shingle, int index, PriorityQueue queue) {
        q9_2 heapElement = new q9_2(index, hash, shingle);

        // 1. Scarta l'elemento se la coda è piena e la testa lo supera, o se è già presente
        if (queue.size() == capacity &&
                (((q9_2) queue.peek()).c > index || ((q9_2) queue.peek()).a > hash) ||
                queue.contains(heapElement)) {
            return;
        }

        // 2. Aggiungi l'elemento
        queue.add(heapElement);

        // 3. Mantieni la dimensione K
        if (queue.size() > capacity) {
            queue.poll(); // Rimuove la testa della coda
        }
    }

    /**
     * An identical reference is equal. Otherwise only a Set of the same size that this set fully
     * contains counts as equal. A NullPointerException or ClassCastException thrown by containsAll
     * means not equal.
     */
    public static boolean setEquals(Set sentences, Object seen) {
        if (sentences == seen) {
            return true;
        }

        boolean isSet = seen instanceof Set;
        if (isSet) {
            try {
                if (sentences.size() == ((Set) seen).size() && sentences.containsAll((Collection) seen)) {
                    return true;
                }
            } catch (NullPointerException ignored) {
            } catch (ClassCastException ignored) {
            }
        }

        return false;
    }

    /**
     * A DZ argument is first replaced by its zza() result. If the other collection is a larger
     * Set, the target is walked once and matches are removed through its iterator; otherwise each
     * element is removed in turn, and a duplicate simply removes nothing. Returns whether anything
     * was removed.
     */
    public static boolean removeAllFrom(Set set, Collection sentence) {
        Objects.requireNonNull(sentence);
        if (sentence instanceof DZ) {
            sentence = ((DZ) sentence).zza();
        }
        // Se l'altra collezione è un Set più grande, scorre il set da modificare
        if (sentence instanceof Set && sentence.size() > set.size()) {
            Iterator it = set.iterator();
            Objects.requireNonNull(sentence);
            boolean changed = false;
            while (it.hasNext()) {
                if (sentence.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
            return changed;
        } else {
            boolean changed = false;
            for (Object element : sentence) {
                changed |= set.remove(element);
            }
            return changed;
        }
    }

    /**
     * For a ScannerException, all three entries are null. Otherwise they are the simple class
     * name, toString(), and a text with the cause and the full stack trace.
     */
    public static final List exceptionDetails(Throwable e) {
        return (e instanceof ScannerException) ?
                kotlin.collections.CollectionsKt.listOf(new Object[]{null, null, null}) :
                kotlin.collections.CollectionsKt.listOf(new String[]{e.getClass().getSimpleName(), e.toString(), "Cause: " + e.getCause() + ", Stacktrace: " + Log.getStackTraceString(e)});
    }

    /**
     * Puts start in the high 32 bits and end in the low 32, so (int) (v >>> 32) and (int) v
     * recover them. Example: packRange(3, 7) is 0x0000000300000007. A negative argument raises
     * IllegalArgumentException naming both values.
     */
    public static final long packRange(int start, int end) {
        if (start < 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("start cannot be negative. [start: ");
            sb.append(start);
            sb.append(", end: ");
            sb.append(end);
            sb.append(']');
            throw new IllegalArgumentException(sb.toString().toString());
        }
        if (end < 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("end cannot be negative. [start: ");
            sb.append(start);
            sb.append(", end: ");
            sb.append(end);
            sb.append(']');
            throw new IllegalArgumentException(sb.toString().toString());
        }
        int defaultValue = RangeDefaults.VALUE;

        // start nei 32 bit alti, end nei 32 bit bassi
        long packedStart = ((long) start) << 32;

        return packedStart | (((long) end) & 0xffffffffL);
    }

    /**
     * Sorted input yields a TZ, otherwise an SZ. If the input is already an SZ, its predicate b
     * and the new predicate are joined into one fY over its backing set a, so wrappers don't nest.
     * predicate.getClass() throws NullPointerException when b is null.
     */
    public static SZ filterSet(Set sentences, eY seen) {
        if (sentences instanceof SortedSet) {
            SortedSet s = (SortedSet) sentences;
            if (s instanceof SZ) {
                SZ filtered = (SZ) s;
                eY predicate = filtered.b;
                predicate.getClass();
                List predicates = Arrays.asList(new eY[] {predicate, seen});
                fY combined = new fY(predicates);
                return new TZ((SortedSet) filtered.a, combined);
            } else {
                return new TZ(Objects.requireNonNull(s), seen);
            }
        } else if (sentences instanceof SZ) {
            SZ filtered = (SZ) sentences;
            eY predicate = filtered.b;
            predicate.getClass();
            List predicates = Arrays.asList(new eY[] {predicate, seen});
            fY combined = new fY(predicates);
            return new SZ(filtered.a, combined);
        } else {
            return new SZ(Objects.requireNonNull(sentences), seen);
        }

    }
}
