/*
 * Starts a load as a ListenableFuture and exposes a separate result.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureProvider {
    ListenableFuture getFuture(LoadRequest request, LoadCallback callback);
    Object getResult();
}
