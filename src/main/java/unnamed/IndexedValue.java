/*
 * Value object pairing an int index with a value that may be null. Equality compares the index
 * directly and the values through `NullSafety.areEqual`. The hash is index * 31 plus the value's
 * hash, or plus 0 when the value is null.
 */
package unnamed;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        super();
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == ((Object)other)) {
            return true;
        }

        if(!(other instanceof IndexedValue)) {
            return false;
        }

        if(this.index != ((IndexedValue)other).index) {
            return false;
        }

        if(!NullSafety.areEqual(this.value, ((IndexedValue)other).value)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Example: index 2 with a null value hashes to 62.
        int result = this.index * 31;
        Object value = this.value;
        return result + (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
