/*
 * Content-based key of three ints and two int arrays, so that equal contents give equal keys and
 * equal hash codes.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayKey extends TaggedEntry {

    public final int major;
    public final int minor;
    public final int patch;
    public final int[] firstIds;
    public final int[] secondIds;

    public IntArrayKey(int major, int minor,
                       int patch, int[] firstIds, int[] secondIds) {

        super("");
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // The arrays are kept by reference, so changing the caller's arrays later changes this
        // key's equality and hash.
        this.firstIds = firstIds;
        this.secondIds = secondIds;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match; a null argument returns false.
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        final IntArrayKey that = (IntArrayKey) obj;
        return (this.major == that.major)
                && (this.minor == that.minor)
                && (this.patch == that.patch)
                && Arrays.equals(this.firstIds, that.firstIds)
                && Arrays.equals(this.secondIds, that.secondIds);

    }

    @Override
    public int hashCode() {
        // Seed 17 with multiplier 31 per field; Arrays.hashCode gives 0 for a null array, so a
        // null array hashes like an empty contribution.
        int result = 17;
        result = result * 31 + this.major;
        result = result * 31 + this.minor;
        result = result * 31 + this.patch;
        result = result * 31 + Arrays.hashCode(this.firstIds);
        result = result * 31 + Arrays.hashCode(this.secondIds);
        return result;
    }

}
