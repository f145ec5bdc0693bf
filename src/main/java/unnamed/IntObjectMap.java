package unnamed;

import java.util.Arrays;

/**
 * Map from int keys, kept sorted, to object values.
 */
public final class IntObjectMap implements Cloneable{

    public int[] keys;
    public Object[] values;
    public int size;

    public IntObjectMap() {
        final int capacity = IntObjectMap.idealByteSize(40) / 4;
        keys = new int[capacity];
        values = new Object[capacity];
    }

    /* Smallest size of the form 2^n - 12 that holds the given number of bytes.
     */
    private static int idealByteSize(int need) {
        for (int i = 4; i < 32; i++) {
            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }
        return need;
    }


    /**
     * Associates <code>value</code> with the <code>key</code>.
     *
     * @param key   Key with which the specified value is to be associated.
     * @param value Value to be associated with the specified key.
     * @see java.util.Map#put(Object, Object)
     */
    public void put(int key, Object value) {
        if (size == 0 || key > keys[size - 1]) {
            if (size >= keys.length) {
                final int newSize = IntObjectMap.idealByteSize((size + 1) * 4) / 4;

                keys = Arrays.copyOf(keys, newSize);
                values = Arrays.copyOf(values, newSize);
            }
            keys[size] = key;
            values[size] = value;
            size++;
        } else {
            putInternal(key, value);
        }
    }

    /**
     * Creates and returns a copy of this Map.
     */
    @Override
    public IntObjectMap clone() {
        try {
            IntObjectMap clone = (IntObjectMap) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
            return clone;
        } catch (CloneNotSupportedException cnse) {
            throw rethrow(cnse);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the value to which the specified key is mapped, or null if this map
     * contains no mapping for the key.
     *
     * @param key Key
     * @return The value to which the specified key is mapped, or null if this map
     * contains no mapping for the key.
     * @see java.util.Map#get(Object)
     */
    public Object get(int key) {
        final int index = SortedArrays.binarySearch(size, key, keys);
        if (index >= 0) {
            final Object value = values[index];
            if (value != Markers.DELETED) {
                return value;
            }
        }
        return null;
    }

    /**
     * Internal put (replace operation).
     *
     * @param key   The key to add the value to.
     * @param value The value to add.
     */
    public void putInternal(int key, Object value) {
        final int slot = SortedArrays.binarySearch(size, key, keys);

        if (slot >= 0) {
            values[slot] = value;
        } else {
            int position = ~slot;

            if (position < size && values[position] == Markers.DELETED) {
                keys[position] = key;
                values[position] = value;
            } else {
                if (size >= keys.length) {
                    final int newSize = IntObjectMap.idealByteSize((size + 1) * 4) / 4;

                    keys = Arrays.copyOf(keys, newSize);
                    values = Arrays.copyOf(values, newSize);
                }

                if (size - position != 0) {
                    ArrayCopy.copyInts(position + 1, position, size, keys, keys);
                    ArrayCopy.copyObjects(position + 1, position, size, values, values);
                }

                keys[position] = key;
                values[position] = value;
                size++;
            }
        }
    }

    public Object valueAt(int idx) {
        if (idx >= values.length) {
            throw new ArrayIndexOutOfBoundsException();
        }

        return values[idx];
    }

    @Override
    public String toString() {
        if (size <= 0) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(28 * size);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keys[i];
            buffer.append(key);

            buffer.append('=');
            Object value = valueAt(i);
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

}
