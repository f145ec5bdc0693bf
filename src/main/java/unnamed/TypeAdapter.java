/*
 * Pairs a type descriptor with reading and writing values of that type.
 */
package unnamed;

public interface TypeAdapter {
    TypeDescriptor getDescriptor();

    Object readValue(ValueDecoder decoder);

    void writeValue(ValueEncoder encoder, Object value);
}
