/*
 * Defines a lite message with a name, an enabled flag, a label and a timestamp; each setter also
 * marks its field as present in bitField. dynamicMethod is the single entry point through which
 * the message runtime gets the schema info, new instances, builders, the default instance and the
 * parser. The static block registers DEFAULT_INSTANCE with LiteMessage.
 */
package unnamed;

public final class PrefsMessage extends LiteMessage {

   /**
    * Created lazily in dynamicMethod; volatile so that the double-checked lock there publishes a
    * fully built parser to other threads.
    */
   private static volatile MessageParser PARSER;
   /**
    * Declared before the static block, so it is already built when registration runs, because
    * static initializers run in textual order.
    */
   private static final PrefsMessage DEFAULT_INSTANCE = new PrefsMessage();
   /**
    * Presence bits are 1 for name, 2 for enabled, 4 for label and 8 for timestampMs; for example,
    * setting the name and the timestamp leaves 9.
    */
   private int bitField;
   private boolean enabled;
   private long timestampMs;
   private String name = "";
   private String label = "";

   static {
      LiteMessage.registerDefaultInstance(PrefsMessage.class, DEFAULT_INSTANCE);
   }

   public PrefsMessage() {
   }

   public static PrefsMessageBuilder newBuilder() {
      return (PrefsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Each case returns one object chosen by the number; any number not listed throws a
      // NullPointerException through throw null.
      switch (method) {
         case 1:
            Byte initialized = (byte) 1;
            return initialized;
         case 3:
            SchemaInfo info = new SchemaInfo(DEFAULT_INSTANCE,
                    "",
                    new Object[]{"", "", "", "", ""});
            return info;
         case 4:
            PrefsMessage instance = new PrefsMessage();
            return instance;
         case 5:
            PrefsMessageBuilder builder = new PrefsMessageBuilder(DEFAULT_INSTANCE);
            return builder;
         case 6:
            return DEFAULT_INSTANCE;
         case 7:
            // Reads the volatile field once outside the lock and again inside it, so only the
            // first caller to find null under the lock builds the parser, and later callers skip
            // locking.
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized (PrefsMessage.class) {
                  parser = PrefsMessage.PARSER;
                  if (parser == null) {
                     parser = new DefaultParser(DEFAULT_INSTANCE);
                     PrefsMessage.PARSER = parser;
                  }
               }
            }
            return parser;
         default:
            throw null;
      }
   }

   public final void setName(String name) {
      this.bitField |= 1;
      this.name = name;
   }

   /**
    * Takes no argument, so it can only turn the flag on.
    */
   public final void setEnabled() {
      this.bitField |= 2;
      this.enabled = true;
   }

   public final void setLabel(String label) {
      this.bitField |= 4;
      this.label = label;
   }

   public final void setTimestampMs(long timestampMs) {
      this.bitField |= 8;
      this.timestampMs = timestampMs;
   }
}
