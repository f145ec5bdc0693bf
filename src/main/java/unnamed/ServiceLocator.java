/*
 * Builds a `ConfiguredTask` from `SharedExecutors.background` and three suppliers, taking a fresh
 * value from each supplier on every `createClient` call. The fields are typed as
 * `InstanceProvider`, but the constructor accepts only the specific supplier types, which
 * `createClient` casts back to before calling `get`. The final argument 6 is passed through
 * unchanged.
 */
package unnamed;

public final class ServiceLocator implements InstanceFactory {
    public final InstanceProvider contextProvider;
    public final InstanceProvider clientProvider;
    public final InstanceProvider tokenProvider;

    public ServiceLocator(ContextSupplier contextProvider, ClientSupplier clientProvider, TokenSupplier tokenProvider) {
        super();
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final ConfiguredTask createClient() {
        FutureExecutor executor = SharedExecutors.background;
        Checks.checkNotNull(executor);
        return new ConfiguredTask(executor, ((ContextSupplier) this.contextProvider).get(),
                ((ClientSupplier) this.clientProvider).get(), ((TokenSupplier) this.tokenProvider).get(), 6);
    }
}
