/*
 * Named HQC parameter sets passed around as CipherParameters, with three shared constants told
 * apart by their name strings.
 */
package crypto.hqc;

import org.bouncycastle.crypto.CipherParameters;

public final class HqcParameters implements CipherParameters {
    /**
     * The constants are single shared instances, so parameter sets can be compared by reference.
     */
    public static final HqcParameters HQC128 = new HqcParameters("hqc-128", 384);
    public static final HqcParameters HQC192 = new HqcParameters("hqc-192", 640);
    public static final HqcParameters HQC256 = new HqcParameters("hqc-256", 640);
    public final String name;

    public HqcParameters(String name, int size) {
        this.name = name;
        Math.ceil(size / 128);
    }
}
