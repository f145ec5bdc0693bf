/*
 * Contract for per-type message operations: create, parse from bytes or from a field reader with
 * extensions, merge, size, write, hash, compare and make immutable. Implementations take each
 * message as an argument instead of being the message.
 */
package unnamed;

import java.io.IOException;

public interface MessageCodec {
    boolean equalsOf(MessageValue first, MessageValue second);

    int hashCodeOf(MessageValue message);

    boolean isInitialized(Object message);

    void makeImmutable(Object message);

    void mergeFrom(Object target, Object source);

    MessageValue newInstance();

    void parseBytes(Object message, byte[] data, int offset, int limit, DecodeRegisters registers);

    void parseInto(Object message, FieldReader reader, ExtensionLookup extensions) throws IOException;

    int sizeOf(SizedMessage message);

    void writeTo(Object message, OpenCallback writer) throws IOException;
}
