/*
 * Holds a set of extra message fields in a FieldMap, made of array entries plus overflow maps. It
 * supports writing field values to a ProtoWriter, freezing, cloning and value comparison.
 * writeField encodes one value according to its FieldType using the standard protobuf wire
 * formats. makeImmutable freezes nested LiteMessage values first and then the map itself, after
 * which the immutable flag is set. equals and hashCode depend only on the map contents.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ProtoMessage {

   public static final int DEFAULT_TAG;
   public final FieldMap fields;
   public boolean immutable;

   static {
      DEFAULT_TAG = 0;
      new ProtoMessage(0);
   }

   public ProtoMessage() {
      this.fields = new FieldMap();
   }

   /**
    * Builds an empty, frozen message: on a new map the first makeImmutable call sets immutable, so
    * the second returns at once.
    */
   public ProtoMessage(int unused) {
      FieldMap fieldMap = new FieldMap();
      this.fields = fieldMap;
      this.makeImmutable();
      this.makeImmutable();
   }

   /**
    * Groups are written as a start tag with wire type 3, the nested message, then an end tag with
    * wire type 4 and the same field number. Every other type writes its tag with type.wireType and
    * then its payload.
    */
   public static void writeField(ProtoWriter output, FieldType type, int fieldNumber, Object value)
           throws IOException {
      if (type != FieldType.GROUP) {
         output.writeTag(fieldNumber, type.wireType);
         JavaType javaType = JavaType.INT;
         // The cases follow FieldType ordinals. Each casts value to the boxed type that ordinal
         // expects, so a mismatched value fails with ClassCastException.
         switch (type.ordinal()) {
            case 0:
               Double doubleValue = (Double) value;
               // Floating-point values are sent as their raw IEEE bits in fixed width, 8 bytes for
               // double here and 4 for float below, so NaN payloads are kept.
               output.writeFixed64(Double.doubleToRawLongBits(doubleValue));
               return;
            case 1:
               Float floatValue = (Float) value;
               output.writeFixed32(Float.floatToRawIntBits(floatValue));
               return;
            case 2:
               Long int64Value = (Long) value;
               output.writeVarint64(int64Value);
               return;
            case 3:
               Long uint64Value = (Long) value;
               output.writeVarint64(uint64Value);
               return;
            case 4:
               Integer int32Value = (Integer) value;
               output.writeInt32(int32Value);
               return;
            case 5:
               Long fixed64Value = (Long) value;
               output.writeFixed64(fixed64Value);
               return;
            case 6:
               Integer fixed32Value = (Integer) value;
               output.writeFixed32(fixed32Value);
               return;
            case 7:
               Boolean boolValue = (Boolean) value;
               // A boolean is a single byte: 1 for true, 0 for false.
               byte boolByte = (byte) (boolValue ? 1 : 0);
               output.writeByte(boolByte);
               return;
            case 8:
               // Text fields accept either an already encoded ByteChunk or a Java String.
               if (value instanceof ByteChunk) {
                  ByteChunk bytes = (ByteChunk) value;
                  output.writeBytes(bytes);
               } else {
                  String stringValue = (String) value;
                  output.writeString(stringValue);
               }

               return;
            case 9:
               MessageLike group = (MessageLike) value;
               LiteMessage groupMessage = (LiteMessage) group;
               groupMessage.writeTo(output);
               return;
            case 10:
               MessageLike message = (MessageLike) value;
               output.writeMessage(message);
               return;
            case 11:
               if (value instanceof ByteChunk) {
                  ByteChunk bytes = (ByteChunk) value;
                  output.writeBytes(bytes);
               } else {
                  // A raw array is written with its length passed first.
                  byte[] byteArray = (byte[]) value;
                  output.writeByteArray(byteArray.length, byteArray);
               }

               return;
            case 12:
               Integer uint32Value = (Integer) value;
               output.writeVarint32(uint32Value);
               return;
            case 13:
               // An enum may arrive as a ProtoEnum or as its bare number; both are written as
               // int32.
               if (value instanceof ProtoEnum) {
                  ProtoEnum enumValue = (ProtoEnum) value;
                  int number = enumValue.getNumber();
                  output.writeInt32(number);
               } else {
                  Integer enumNumber = (Integer) value;
                  output.writeInt32(enumNumber);
               }

               return;
            case 14:
               Integer sfixed32Value = (Integer) value;
               output.writeFixed32(sfixed32Value);
               return;
            case 15:
               Long sfixed64Value = (Long) value;
               output.writeFixed64(sfixed64Value);
               return;
            case 16:
               Integer sint32Value = (Integer) value;
               // The expression below parses as (n + n) ^ (n >> 31), because + binds tighter than
               // >> and both bind tighter than ^. Examples: 1 gives 2, -1 gives -2 ^ -1 = 1, and
               // -2 gives -4 ^ -1 = 3, so small negative values stay short varints.
               int intValue = sint32Value;
               // ZigZag encoding
               output.writeVarint32(intValue + intValue ^ intValue >> 31);
               return;
            case 17:
               Long sint64Value = (Long) value;
               // Same mapping for 64 bits, with the sign spread by >> 63.
               long longValue = sint64Value;
               // ZigZag encoding
               output.writeVarint64(longValue + longValue ^ longValue >> 63);
               return;
         }
      } else {
         MessageLike group = (MessageLike) value;
         output.writeTag(fieldNumber, 3);
         LiteMessage groupMessage = (LiteMessage) group;
         groupMessage.writeTo(output);
         output.writeTag(fieldNumber, 4);
      }

   }

   /**
    * Calling this again after it has succeeded does nothing, because the flag is checked first.
    */
   public final void makeImmutable() {
      boolean alreadyImmutable = this.immutable;
      if (!alreadyImmutable) {
         FieldMap fieldMap = this.fields;
         int arraySize = fieldMap.arraySize;

         // Nested LiteMessage values are frozen through their registered schema and then marked,
         // first those in array entries, then those in the overflow map; other values are left as
         // they are.
         for (int index = 0; index < arraySize; ++index) {
            Object value = fieldMap.getArrayEntry(index).value;
            if (value instanceof LiteMessage) {
               Object message = value;
               LiteMessage liteMessage = (LiteMessage) message;
               SchemaRegistry.INSTANCE.schemaFor(value.getClass()).makeImmutable((Object) message);
               liteMessage.markImmutable();
            }
         }

         Iterator overflowIterator = fieldMap.getOverflowEntries().iterator();

         while (overflowIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) overflowIterator.next();
            Object entryValue = entry.getValue();
            if (entryValue instanceof LiteMessage) {
               Object message = entryValue;
               LiteMessage liteMessage = (LiteMessage) message;
               SchemaRegistry.INSTANCE.schemaFor(entryValue.getClass()).makeImmutable((Object) message);
               liteMessage.markImmutable();
            }
         }

         // A map that is still mutable and holds any entry, in the array or the overflow map, has
         // its key null-checked and goes to FieldErrors.raise(). The method then returns without
         // setting either flag, so only an empty or already frozen map reaches the freeze below.
         boolean mapImmutable = fieldMap.immutable;
         if (!mapImmutable) {
            int currentArraySize = fieldMap.arraySize;
            if (currentArraySize > 0) {
               fieldMap.getArrayEntry(0).key.getClass();
               FieldErrors.raise();
               return;
            }

            Iterator entryIterator = fieldMap.getOverflowEntries().iterator();
            boolean hasEntry = entryIterator.hasNext();
            if (hasEntry) {
               ((Map.Entry) entryIterator.next()).getKey().getClass();
               FieldErrors.raise();
               return;
            }
         }

         boolean stillMutable = !fieldMap.immutable;
         if (stillMutable) {
            Map overflow = fieldMap.overflowEntries;
            boolean overflowEmpty = overflow.isEmpty();
            Map frozenOverflow;
            // Empty maps are swapped for Collections.EMPTY_MAP and non-empty ones for unmodifiable
            // wrappers. This is done for both the ascending and the descending overflow maps
            // before the map is flagged immutable.
            if (overflowEmpty) {
               frozenOverflow = Collections.EMPTY_MAP;
            } else {
               frozenOverflow = DesugarCollections.unmodifiableMap(fieldMap.overflowEntries);
            }

            fieldMap.overflowEntries = frozenOverflow;
            Map descending = fieldMap.descendingOverflowEntries;
            boolean descendingEmpty = descending.isEmpty();
            Map frozenDescending;
            if (descendingEmpty) {
               frozenDescending = Collections.EMPTY_MAP;
            } else {
               frozenDescending = DesugarCollections.unmodifiableMap(fieldMap.descendingOverflowEntries);
            }

            fieldMap.descendingOverflowEntries = frozenDescending;
            fieldMap.immutable = true;
         }

         this.immutable = true;
      }
   }

   /**
    * Returns a new, empty message when the source holds no entries. Any array entry leads to
    * FieldErrors.raise(). An overflow entry leads either to a NullPointerException, when its key
    * is null, or to FieldErrors.raise(). In the raise paths, null is returned if raise itself
    * returns.
    */
   @Override
   public final Object clone() {
      ProtoMessage copy = new ProtoMessage();
      FieldMap fieldMap = this.fields;
      int arraySize = fieldMap.arraySize;
      if (arraySize > 0) {
         fieldMap.getArrayEntry(0).key.getClass();
         FieldErrors.raise();
         return null;
      } else {
         Iterator overflowIterator = fieldMap.getOverflowEntries().iterator();
         if (!overflowIterator.hasNext()) {
            return copy;
         }

         Map.Entry entry = (Map.Entry) overflowIterator.next();
         if (entry.getKey() == null) {
            entry.getValue();
            throw null;
         }
         FieldErrors.raise();
         return null;
      }
   }

   /**
    * Two messages are equal when their maps are equal. The immutable flag plays no part, which
    * keeps equals consistent with hashCode.
    */
   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      }

      if (!(object instanceof ProtoMessage)) {
         return false;
      }

      ProtoMessage other = (ProtoMessage) object;
      return this.fields.equals(other.fields);
   }

   @Override
   public final int hashCode() {
      return this.fields.hashCode();
   }
}
