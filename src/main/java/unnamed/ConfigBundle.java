/*
 * Holds a config key together with a list of entries, a policy and a label, storing the list
 * reference as given. The static block builds an unmodifiable empty list but keeps no reference to
 * it.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class ConfigBundle {
    public static final int EMPTY_FLAG;
    public final ConfigKey key;
    public final List entries;
    public final ConfigPolicy policy;
    public final String label;

    static  {
        EMPTY_FLAG = 0;
        DesugarCollections.unmodifiableList(new ArrayList());
    }

    public ConfigBundle(ConfigKey key, List entries, ConfigPolicy policy, String label) {
        super();
        this.key = key;
        this.entries = entries;
        this.policy = policy;
        this.label = label;
    }
}
