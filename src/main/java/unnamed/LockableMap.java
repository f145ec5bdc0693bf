/*
 * Insertion-ordered map with a mutable flag that each mutating call checks first, calling
 * `IntCallback.reject` when the flag is false. `put` and `putAll` dereference every key and value,
 * so any null throws `NullPointerException` before storage. Equality and hashing compare
 * byte-array values by content, not identity, so maps holding equal arrays are equal and hash
 * alike. `EMPTY` is a shared instance with the flag off, and `mutableCopy` gives an editable copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LockableMap extends LinkedHashMap {
    public static final LockableMap EMPTY;
    public boolean mutable;

    static  {
        EMPTY = new LockableMap();
        EMPTY.mutable = false;
    }

    public LockableMap() {
        super();
        this.mutable = true;
    }

    /**
     * Leaves `mutable` at its default false, so a map built here rejects changes unless the caller
     * sets the flag, as `mutableCopy` does.
     */
    public LockableMap(Map map) {
        super(map);
    }

    /**
     * A byte array hashes by content through `ByteHashing.partialHash` over the whole array, with
     * a result of 0 replaced by 1. An `EnumValue` goes to `IntCallback.reject` and gives 0;
     * anything else uses its own `hashCode`.
     */
    public static int hashOf(Object value) {
        if(value instanceof byte[]) {
            int length = ((byte[])value).length;
            int hash = ByteHashing.partialHash(length, 0, length, (byte[])value);
            if(hash == 0) {
                hash = 1;
            }

            return hash;
        }

        if(!(value instanceof EnumValue)) {
            return value.hashCode();
        }

        IntCallback.reject();
        return 0;
    }

    public final LockableMap mutableCopy() {
        // An empty source gives a plain new map, which the no-argument constructor already marks
        // mutable.
        if(this.isEmpty()) {
            return new LockableMap();
        }

        LockableMap copy = new LockableMap(this);
        copy.mutable = true;
        return copy;
    }

    public final void checkMutable() {
        if(!this.mutable) {
            IntCallback.reject();
        }
    }

    @Override
    public final void clear() {
        this.checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map returns `Collections.EMPTY_SET` instead of the backing entry view.
        if(this.isEmpty()) {
            return Collections.EMPTY_SET;
        }

        return super.entrySet();
    }

    @Override
    public final boolean equals(Object o) {
        if((o instanceof Map)) {
            if(this == (o)) {
                return true;
            }

            Map map = (Map)o;
            // Sizes are compared first, so the loop only needs to confirm that each of this map's
            // keys is present in the other map with a matching value.
            if(this.size() != map.size()) {
                return false;
            }

            Iterator iterator = this.entrySet().iterator();
            do {
                if(!iterator.hasNext()) {
                    return true;
                }

                Map.Entry entry = (Map.Entry)iterator.next();
                if(!map.containsKey(entry.getKey())) {
                    break;
                }

                Object value = entry.getValue();
                Object other = map.get(entry.getKey());
                // Two byte arrays are compared with `Arrays.equals`, so equal contents match even
                // when the arrays are different objects; a byte array paired with a non-array
                // falls through to `equals`.
                if(value instanceof byte[] && other instanceof byte[]) {
                    if(!Arrays.equals((byte[])value, (byte[])other)) {
                        break;
                    }

                    continue;
                }

                if(!value.equals(other)) {
                    break;
                }
            }
            while(true);

            return false;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        Iterator iterator = this.entrySet().iterator();
        int result = 0;
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            int keyHash = LockableMap.hashOf(entry.getKey());
            // Each entry adds keyHash XOR valueHash, and since a sum ignores order, maps with the
            // same entries hash alike whatever their insertion order.
            result += LockableMap.hashOf(entry.getValue()) ^ keyHash;
        }

        return result;
    }

    @Override
    public final Object put(Object key, Object value) {
        this.checkMutable();
        // `getClass` is called only to throw `NullPointerException` on a null key or value before
        // anything is stored.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        this.checkMutable();
        // Every key and value is null-checked before `super.putAll`, so one null rejects the whole
        // map before any entry is added.
        Iterator iterator = map.keySet().iterator();
        while(iterator.hasNext()) {
            Object key = iterator.next();
            ((Object)key).getClass();
            map.get(key).getClass();
        }

        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        this.checkMutable();
        return super.remove(key);
    }
}
