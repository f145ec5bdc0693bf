/*
 * Immutable hash set that holds its elements in two arrays: a dense element array whose first
 * count slots are used for copying, iteration and list views, and an open-addressed table that
 * only contains reads. The hash code is computed elsewhere and stored, so hashCode returns it
 * without touching the elements. Iteration and list views go through a FixedList built over the
 * element array.
 */
package unnamed;

public final class ImmutableHashSet extends FixedSet {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * EMPTY uses the same zero-length array as both elements and table, so contains answers false
     * from the length check alone.
     */
    public static final ImmutableHashSet EMPTY = new ImmutableHashSet(0, 0, 0, ImmutableHashSet.EMPTY_ARRAY, ImmutableHashSet.EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int count;

    public ImmutableHashSet(int i, int i2, int i3, Object[] objArr, Object[] objArr2) {
        this.elements = objArr;
        this.hash = i;
        this.table = objArr2;
        this.mask = i2;
        this.count = i3;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        // Copies the first count elements to the front of objArr and returns count; objArr needs
        // room for count entries or arraycopy throws.
        Object[] objArr2 = this.elements;
        int i = this.count;
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final boolean contains(Object obj) {
        // Null is never a member, and an empty table answers false without hashing.
        if (obj != null) {
            Object[] objArr = this.table;
            if (objArr.length != 0) {
                int i = FixedCollection.spreadHash(obj.hashCode());
                // linear probing until a match or an empty slot
                while (true) {
                    // Masking on every pass wraps the probe from the last slot back to slot 0; the
                    // search ends only at a match or a null slot, so the table must keep at least
                    // one null slot.
                    i &= this.mask;
                    Object candidate = objArr[i];
                    if (candidate == null) {
                        return false;
                    }
                    if (candidate.equals(obj)) {
                        return true;
                    }
                    i++;
                }
            }
        }
        return false;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override
    public final int backingEnd() {
        return this.count;
    }

    @Override
    public final int backingStart() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final ReadOnlyIterator readOnlyIterator() {
        return asFixedList().listIterator(0);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final FixedList createFixedList() {
        return FixedList.ofArray(this.elements, this.count);
    }

    @Override
    public final int size() {
        return this.count;
    }
}
