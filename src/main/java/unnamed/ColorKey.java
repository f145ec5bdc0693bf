/*
 * Immutable pair of a color int and an enabled flag, usable as a hash key. Two keys are equal only
 * if they are the exact same class and both fields match; the hash is color * 31, plus 1 when
 * enabled.
 */
package unnamed;

public final class ColorKey {
    public final int color;
    public final boolean enabled;

    public ColorKey(int color, boolean enabled) {
        super();
        this.color = color;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(other != null) {
            if(ColorKey.class != other.getClass()) {
                return false;
            }

            ColorKey key = (ColorKey)other;
            if(this.color == key.color && this.enabled == key.enabled) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Example: color 2 gives 63 when enabled and 62 when disabled.
        return this.color * 31 + (this.enabled ? 1 : 0);
    }
}
