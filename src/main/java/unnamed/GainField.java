/*
 * Immutable value holding a name, an originator and a gain, usually decoded from one packed int by
 * fromRaw. Equality and hashing cover all three fields. Gains are compared with Float.compare, so
 * NaN equals NaN, while 0.0 and -0.0 differ.
 */
package unnamed;

public final class GainField {

    public final int name;
    public final int originator;
    public final float gain;

    /**
     * The parameter order (name, gain, originator) differs from the field order, so callers must
     * pass the gain second.
     */
    public GainField(int grpId, float fValue, int originator) {
        this.name = grpId;
        this.originator = originator;
        this.gain = fValue;
    }

    /*
     * Bits 13 and up: name, bits 10-12: originator, bit 9: sign,
     * bits 0-8: gain in tenths.
     */
    public static GainField fromRaw(int raw) {
        // An arithmetic shift, so a negative raw value gives a negative name. A name of zero means
        // no field, and null is returned.
        int id = raw >> 13;
        if (id == 0) {
            return null;
        }
        int sign = (raw & 0x200) != 0 ? -1 : 1;
        // Example: raw 43645 is (5 << 13) | (2 << 10) | 0x200 | 125. That gives name 5, originator
        // 2, sign bit set and gain -125 / 10 = -12.5.
        float g = ((raw & 0x1ff) * sign) / 10.f;

        return new GainField(id, g, (raw >> 10) & 0x7);
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GainField)) {
            return false;
        }
        final GainField that = (GainField) obj;
        return name == that.name
                && originator == that.originator
                && Float.compare(gain, that.gain) == 0;
    }

    @Override
    public int hashCode() {
        int result = name;
        result = 31 * result + originator;
        result = 31 * result + Float.floatToIntBits(gain);
        return result;
    }

    @Override
    public String toString() {
        final int name = this.name;
        final int originator = this.originator;
        final float gain = this.gain;
        // Only a sizing hint for the builder; the buffer grows if the text turns out longer.
        final int capacity =
            2 + 8 + String.valueOf(name).length() + 12 +
                    String.valueOf(originator).length() + 7 +
                    String.valueOf(gain).length() + 1;

        final StringBuilder sb = new StringBuilder(capacity);
        sb.append("GainField{");
        sb.append("name=");
        sb.append(name);
        sb.append(", ");
        sb.append("originator=");
        sb.append(originator);
        sb.append(", ");
        sb.append("gain=");
        sb.append(gain);
        sb.append("}");
        return sb.toString();
    }
}
