/*
 * Holds a fixed table of 48 symbol versions, each giving the symbol's width and height, the size
 * of its data region and its error-correction block layout. The static initializer fills VERSIONS
 * so that version n sits at index n − 1; versions 1 to 24 are square and versions 25 to 48 are
 * rectangular. Each version's total codeword count is computed once, in its constructor, from its
 * EcBlockSet.
 */
package qrcode;

import java.util.Arrays;

public final class QrVersion {
    public final int version;
    /**
     * Counts both data and error-correction codewords across all blocks, as summed in the
     * constructor.
     */
    public final int totalDataCodewords;
    public final int width;
    public final int height;
    /**
     * Size of the data region, given separately from the full width and height; version 1, for
     * example, is a 10 by 10 symbol with an 8 by 8 data region.
     */
    public final int dataHeight;
    public final int dataWidth;
    public final EcBlockSet blocks;
    public static final QrVersion[] VERSIONS;

    public QrVersion(int version, int width, int height, int dataWidth, int dataHeight, EcBlockSet blocks) {
        super();
        this.version = version;
        this.width = width;
        this.height = height;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.blocks = blocks;
        // Sum of block count times (data + error correction) codewords over all groups
        final int[] ecBlockSet = {0};
        // Version 1 gives 1 × (3 + 5) = 8; version 24, with two groups and 62 error-correction
        // codewords per block, gives 8 × (156 + 62) + 2 × (155 + 62) = 1744 + 434 = 2178. A null
        // blocks argument throws NullPointerException here.
        Arrays.stream(blocks.groups)
                .forEach(ecBlock -> ecBlockSet[0] += ecBlock.count * (ecBlock.dataCodewords + blocks.ecCodewordsPerBlock));
        this.totalDataCodewords = ecBlockSet[0];
    }

    /**
     * Returns only the version number, for example "7".
     */
    public String toString() {
        return String.valueOf(this.version);
    }

    static {
        // Array order matches version order, so VERSIONS[n − 1] holds version n. Groups can hold
        // several blocks: version 17 has four blocks of 92 data and 36 error-correction codewords
        // each, for a total of 4 × 128 = 512.
        VERSIONS = new QrVersion[] {
            new QrVersion(1, 10, 10, 8, 8, new EcBlockSet(5, new EcBlock(1, 3))),
            new QrVersion(2, 12, 12, 10, 10, new EcBlockSet(7, new EcBlock(1, 5))),
            new QrVersion(3, 14, 14, 12, 12, new EcBlockSet(10, new EcBlock(1, 8))),
            new QrVersion(4, 16, 16, 14, 14, new EcBlockSet(12, new EcBlock(1, 12))),
            new QrVersion(5, 18, 18, 16, 16, new EcBlockSet(14, new EcBlock(1, 18))),
            new QrVersion(6, 20, 20, 18, 18, new EcBlockSet(18, new EcBlock(1, 22))),
            new QrVersion(7, 22, 22, 20, 20, new EcBlockSet(20, new EcBlock(1, 30))),
            new QrVersion(8, 24, 24, 22, 22, new EcBlockSet(24, new EcBlock(1, 36))),
            new QrVersion(9, 26, 26, 24, 24, new EcBlockSet(28, new EcBlock(1, 44))),
            new QrVersion(10, 32, 32, 14, 14, new EcBlockSet(36, new EcBlock(1, 62))),
            new QrVersion(11, 36, 36, 16, 16, new EcBlockSet(42, new EcBlock(1, 86))),
            new QrVersion(12, 40, 40, 18, 18, new EcBlockSet(48, new EcBlock(1, 114))),
            new QrVersion(13, 44, 44, 20, 20, new EcBlockSet(56, new EcBlock(1, 144))),
            new QrVersion(14, 48, 48, 22, 22, new EcBlockSet(68, new EcBlock(1, 174))),
            new QrVersion(15, 52, 52, 24, 24, new EcBlockSet(42, new EcBlock(2, 102))),
            new QrVersion(16, 64, 64, 14, 14, new EcBlockSet(56, new EcBlock(2, 140))),
            new QrVersion(17, 72, 72, 16, 16, new EcBlockSet(36, new EcBlock(4, 92))),
            new QrVersion(18, 80, 80, 18, 18, new EcBlockSet(48, new EcBlock(4, 114))),
            new QrVersion(19, 88, 88, 20, 20, new EcBlockSet(56, new EcBlock(4, 144))),
            new QrVersion(20, 96, 96, 22, 22, new EcBlockSet(68, new EcBlock(4, 174))),
            new QrVersion(21, 104, 104, 24, 24, new EcBlockSet(56, new EcBlock(6, 136))),
            new QrVersion(22, 120, 120, 18, 18, new EcBlockSet(68, new EcBlock(6, 175))),
            new QrVersion(23, 132, 132, 20, 20, new EcBlockSet(62, new EcBlock(8, 163))),
            new QrVersion(24, 144, 144, 22, 22, new EcBlockSet(new EcBlock(8, 156), new EcBlock(2, 155))),
            new QrVersion(25, 8, 18, 6, 16, new EcBlockSet(7, new EcBlock(1, 5))),
            new QrVersion(26, 8, 32, 6, 14, new EcBlockSet(11, new EcBlock(1, 10))),
            new QrVersion(27, 12, 26, 10, 24, new EcBlockSet(14, new EcBlock(1, 16))),
            new QrVersion(28, 12, 36, 10, 16, new EcBlockSet(18, new EcBlock(1, 22))),
            new QrVersion(29, 16, 36, 14, 16, new EcBlockSet(24, new EcBlock(1, 32))),
            new QrVersion(30, 16, 48, 14, 22, new EcBlockSet(28, new EcBlock(1, 49))),
            new QrVersion(31, 8, 48, 6, 22, new EcBlockSet(15, new EcBlock(1, 18))),
            new QrVersion(32, 8, 64, 6, 14, new EcBlockSet(18, new EcBlock(1, 24))),
            new QrVersion(33, 8, 80, 6, 18, new EcBlockSet(22, new EcBlock(1, 32))),
            new QrVersion(34, 8, 96, 6, 22, new EcBlockSet(28, new EcBlock(1, 38))),
            new QrVersion(35, 8, 120, 6, 18, new EcBlockSet(32, new EcBlock(1, 49))),
            new QrVersion(36, 8, 144, 6, 22, new EcBlockSet(36, new EcBlock(1, 63))),
            new QrVersion(37, 12, 64, 10, 14, new EcBlockSet(27, new EcBlock(1, 43))),
            new QrVersion(38, 12, 88, 10, 20, new EcBlockSet(36, new EcBlock(1, 64))),
            new QrVersion(39, 16, 64, 14, 14, new EcBlockSet(36, new EcBlock(1, 62))),
            new QrVersion(40, 20, 36, 18, 16, new EcBlockSet(28, new EcBlock(1, 44))),
            new QrVersion(41, 20, 44, 18, 20, new EcBlockSet(34, new EcBlock(1, 56))),
            new QrVersion(42, 20, 64, 18, 14, new EcBlockSet(42, new EcBlock(1, 84))),
            new QrVersion(43, 22, 48, 20, 22, new EcBlockSet(38, new EcBlock(1, 72))),
            new QrVersion(44, 24, 48, 22, 22, new EcBlockSet(41, new EcBlock(1, 80))),
            new QrVersion(45, 24, 64, 22, 14, new EcBlockSet(46, new EcBlock(1, 108))),
            new QrVersion(46, 26, 40, 24, 18, new EcBlockSet(38, new EcBlock(1, 70))),
            new QrVersion(47, 26, 48, 24, 22, new EcBlockSet(42, new EcBlock(1, 90))),
            new QrVersion(48, 26, 64, 24, 14, new EcBlockSet(50, new EcBlock(1, 118)))
        };
    }

    /**
     * One group of identically sized blocks: count blocks, each holding dataCodewords data
     * codewords.
     */
    public static final class EcBlock {

        public final int count;
        public final int dataCodewords;

        public EcBlock(int count, int dataCodewords) {
            super();
            this.count = count;
            this.dataCodewords = dataCodewords;
        }
    }

    public static final class EcBlockSet {

        /**
         * Error-correction codewords added to every block in every group of the set.
         */
        public final int ecCodewordsPerBlock;
        public final EcBlock[] groups;

        /**
         * Single-group form, used by every version except 24.
         */
        public EcBlockSet(int ecCodewordsPerBlock, EcBlock g0) {
            super();
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            this.groups = new EcBlock[] {
                g0
            };
        }

        /**
         * Two-group form with the error-correction count fixed at 62 per block instead of passed
         * in; only version 24 uses it.
         */
        public EcBlockSet(EcBlock g0, EcBlock g1) {
            super();
            this.ecCodewordsPerBlock = 62;
            this.groups = new EcBlock[] {
                g0,
                g1
            };
        }
    }
}
