/*
 * Singleton key with no state of its own, in which any two EmptyKey objects are treated as equal.
 */
package unnamed;

import java.util.Arrays;

public final class EmptyKey implements KeySpec {

    public static final EmptyKey INSTANCE = new EmptyKey();

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyKey)) {
            return false;
        }

        return ValueUtils.areEqual(null, null) && ValueUtils.areEqual(null, null)
                && ValueUtils.areEqual(null, null) && ValueUtils.areEqual(null, null) && ValueUtils.areEqual(null, null);
    }

    @Override
    public int hashCode() {
        // The hash comes from a fixed array, so every instance has the same hash code, which keeps
        // it consistent with equals.
        Object[] result = {Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null};
        return Arrays.hashCode(result);
    }
}
