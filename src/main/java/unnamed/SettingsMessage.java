/*
 * Lite message with int value and version fields, served to the generic message machinery through
 * `dispatchMethod`. Depending on the mapped mode, it returns a status byte, schema info, a new
 * instance, a builder, the default instance or the parser. One default instance is created and
 * registered with `LiteMessageBase` when the class loads, and both `parseFrom` and `newBuilder`
 * start from it. The parser is created on first request and cached in a volatile field.
 */
package unnamed;

public final class SettingsMessage extends LiteMessageBase {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int value;
    private int version;

    static {
        // Registering in the static initializer makes the default instance known to
        // `LiteMessageBase` before any parse or builder call made through this class.
        LiteMessageBase.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE = new SettingsMessage());
    }

    public static SettingsMessage parseFrom(ByteSource input, ParseRegistry extensionRegistry) {
        return (SettingsMessage)LiteMessageBase.parseMessage(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder)SettingsMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public final int getValue() {
        return this.value;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    @Override
    public final Object dispatchMethod(int mode, LiteMessageBase defaultMessageIfNull) {
        // The raw mode is first mapped to an index; index 1 and any index outside 0 to 6 leave the
        // switch and reach `throw null`, which raises `NullPointerException`.
        switch(StringFormatter.methodIndex(mode)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new MessageInfo(SettingsMessage.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 3: {
                return new SettingsMessage();
            }
            case 4: {
                return new SettingsMessageBuilder(SettingsMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return SettingsMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock keeps two threads from each creating one.
                MessageParser result = SettingsMessage.parser;
                if(result == null) {
                    synchronized(SettingsMessage.class) {
                        result = SettingsMessage.parser;
                        if(result == null) {
                            result = new DefaultMessageParser(SettingsMessage.DEFAULT_INSTANCE);
                            SettingsMessage.parser = result;
                        }
                    }
                }

                return result;
            }
        }

        throw null;
    }
}
