/*
 * Builds display and log strings by plain concatenation, so a null value appears as the text null.
 */
package unnamed;

/** The string concatenations that the screens log and show. */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String join(String label, Object value) {
        return label + value;
    }

    /**
     * Each label comes before its number: join(3, 4, "w=", " h=") gives "w=3 h=4".
     */
    public static String join(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concatWithInt(String prefix, int value, String unused) {
        return prefix + value;
    }

    /**
     * Returns false for null and for other number types, so a Long 5 does not match 5.
     */
    public static boolean matches(Object value, int expected) {
        return value instanceof Integer && (Integer) value == expected;
    }
}
