/*
 * Builder type for a lite message, built from that message's default instance; all behavior comes
 * from `MessageBuilderBase`.
 */
package unnamed;

public final class OptionsMessage extends MessageBuilderBase {
    public OptionsMessage(LiteMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
