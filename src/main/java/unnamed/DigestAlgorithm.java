/*
 * Names a digest algorithm by its string label, with shared SHA256, SHA384 and SHA512 constants;
 * toString returns that label.
 */
package unnamed;

public final class DigestAlgorithm {
    public final String name;

    public DigestAlgorithm(String str) {
        name = str;
    }

    @Override
    public final String toString() {
        return name;
    }

    public static final DigestAlgorithm SHA256 = new DigestAlgorithm("SHA256");
    public static final DigestAlgorithm SHA384 = new DigestAlgorithm("SHA384");
    public static final DigestAlgorithm SHA512 = new DigestAlgorithm("SHA512");
}
