/*
 * Message type with two boolean fields whose framework operations all go through dispatchMethod,
 * keyed by an index taken from StringFormatter.toIndex. Depending on the index it returns a byte
 * 1, a MessageLayout built over the default instance, a new instance, a builder, the default
 * instance, or a parser created lazily. The static block creates the single default instance and
 * registers it with LiteMessageBase when the class loads.
 */
package unnamed;

public final class ProtoConfig extends LiteMessageBase {

    private static final ProtoConfig DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;

    @Override
    public final Object dispatchMethod(int method, LiteMessageBase arg) {
        // Indexes without a case, such as 1, reach the default branch, where `throw null` raises a
        // NullPointerException.
        switch (StringFormatter.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = new Object[]{"", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new ProtoConfig();
            case 4:
                return new ProtoConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so a published parser is seen fully
                // built, and the second read inside the lock stops two threads from each creating
                // one.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultProtoParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw null;
        }
    }

    static {
        // DEFAULT_INSTANCE is assigned before registration, so it is already non-null when
        // dispatchMethod returns it.
        ProtoConfig instance = new ProtoConfig();
        DEFAULT_INSTANCE = instance;
        LiteMessageBase.registerDefaultInstance(ProtoConfig.class, instance);
    }

    private boolean hasFirst;
    private boolean hasSecond;
}
