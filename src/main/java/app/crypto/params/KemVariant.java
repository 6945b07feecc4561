/*
 * Six shared CipherParameters instances with no state. Because equality is identity, each variant
 * is told apart only by which static field holds it.
 */
package app.crypto.params;

public final class KemVariant implements org.bouncycastle.crypto.CipherParameters {
    public static final KemVariant variantA = new KemVariant();
    public static final KemVariant variantB = new KemVariant();
    public static final KemVariant variantC = new KemVariant();
    public static final KemVariant variantD = new KemVariant();
    public static final KemVariant variantE = new KemVariant();
    public static final KemVariant variantF = new KemVariant();
}
