/*
 * Task source with two modes fixed at construction. Mode 0 submits a `TaskBody` built with 10 and
 * returns 5 from `getDelayMillis`; any other mode uses 20 and returns 21. Each `fetchTask` call
 * submits a new task, built with this source, to the executor and returns the resulting future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class DelayedTaskSource implements TaskSource {
    public final int mode;
    public final FutureExecutor executor;
    public final TaskCallback callback;

    public DelayedTaskSource(FutureExecutor executor, TaskCallback callback, int mode) {
        this.mode = mode;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final ListenableFuture fetchTask() {
        switch (this.mode) {
            case 0: {
                TaskBody task = new TaskBody(10, this);
                FutureExecutor executor = this.executor;
                return executor.submit(task);
            }
            default: {
                TaskBody task = new TaskBody(20, this);
                FutureExecutor executor = this.executor;
                return executor.submit(task);
            }
        }
    }

    @Override
    public final int getDelayMillis() {
        switch (this.mode) {
            case 0: {
                return 5;
            }
            default: {
                return 21;
            }
        }
    }
}
