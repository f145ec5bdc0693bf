/*
 * FutureSource with priority 50. Its fetch fails at once with RequestError code 6 when a flag
 * turns it off for enabled instances, or when appId is missing from a comma-separated allow list.
 * Otherwise it runs the default transform on the background executor and limits it to the
 * configured timeout in milliseconds. It then maps any exception from that timed future to
 * FallbackHandler's result.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimedFetcher implements FutureSource {
    public final FetchConfig config;
    public final boolean enabled;
    public final BackgroundExecutor executor;
    public final ScheduledExecutorService scheduler;
    public final int appId;

    public TimedFetcher(FetchConfig config, boolean enabled, BackgroundExecutor executor, ScheduledExecutorService scheduler, int appId) {
        this.config = config;
        this.enabled = enabled;
        this.executor = executor;
        this.scheduler = scheduler;
        this.appId = appId;
    }

    @Override
    public final int priority() {
        return 50;
    }

    @Override
    public final ListenableFuture fetchWithTimeout() {
        Flag flag = Flags.SKIP_WHEN_ENABLED;
        FlagRegistry registry = FlagRegistry.INSTANCE;
        // The skip flag only applies when this fetcher was built with enabled set to true.
        if ((Boolean) registry.reader.get(flag) && this.enabled) {
            return FutureUtils.immediateFailed(new RequestError(null, 6));
        }
        Flag flag2 = Flags.ALLOWED_IDS;
        String appIds = (String) registry.reader.get(flag2);
        // Ids are compared as exact strings after splitting on commas. For example, "3,17" admits
        // appId 17 but not 1, and " 17" with a leading space would not match.
        if (!Arrays.asList(appIds.split(",")).contains(String.valueOf(appId))) {
            return FutureUtils.immediateFailed(new RequestError(null, 6));
        }
        ChainedFuture transformed = FutureUtils.transform(ImmediateFuture.NULL, Transforms.DEFAULT, executor);
        long timeout = (Long) Timeouts.FETCH_TIMEOUT.getValue();
        // Failures of the timed future go to FallbackHandler on the same executor that ran the
        // transform.
        return FutureUtils.catching(FutureUtils.withTimeout(transformed, timeout, TimeUnit.MILLISECONDS, scheduler),
                Exception.class,
                new FallbackHandler(7, this),
                executor);
    }
}
