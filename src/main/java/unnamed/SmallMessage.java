/*
 * Defines a lite message with three int fields. Its dynamicMethod returns schema info, new
 * instances, builders or the default instance for the message runtime, and its static block
 * registers DEFAULT_INSTANCE.
 */
package unnamed;

public final class SmallMessage extends LiteMessageBase {

   private static final SmallMessage DEFAULT_INSTANCE = new SmallMessage();
   private int major;
   private int minor;
   private int patch;

   static {
      LiteMessageBase.registerDefaultInstance(SmallMessage.class, DEFAULT_INSTANCE);
   }

   public SmallMessage() {
   }

   @Override
   public final Object dynamicMethod(int method) {
      // No case returns a parser; any unlisted number throws a NullPointerException. The schema
      // objects include an entry for Verifiers.ENUM_VERIFIER.
      switch (method) {
         case 1:
            return (byte) 1;
         case 3:
            MessageSchemaInfo info = new MessageSchemaInfo(DEFAULT_INSTANCE,
                    "",
                    new Object[]{"", "", Verifiers.ENUM_VERIFIER, ""});
            return info;
         case 4:
            SmallMessage instance = new SmallMessage();
            return instance;
         case 5:
            SmallMessageBuilder builder = new SmallMessageBuilder(DEFAULT_INSTANCE);
            return builder;
         case 6:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }
}
