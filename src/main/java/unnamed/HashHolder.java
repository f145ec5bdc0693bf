/*
 * Wraps the HashMap passed in, keeping that same reference.
 */
package unnamed;

import java.util.HashMap;

public final class HashHolder {
    public final HashMap map;

    public HashHolder(HashMap map) {
        super();
        this.map = map;
    }
}
