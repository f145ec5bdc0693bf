/*
 * Waits for a fixed number of task outcomes, then settles one `PendingTask` when successes,
 * failures and cancellations together reach `totalCount`. Each callback updates its counter and
 * checks for completion while holding a shared lock, so concurrent callbacks keep consistent
 * counts. Because counts only grow, the exact-equality check fires at most once. Any failure
 * outranks a cancellation, which outranks plain success.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class MultiTaskCollector implements SuccessListener, FailureListener, CancelListener {
    public int cancelledCount;
    public boolean cancelRequested;
    public int failedCount;
    public Exception lastException;
    public final Object lock;
    public final int totalCount;
    public final PendingTask taskCompleter;
    public int succeededCount;

    public MultiTaskCollector(int totalCount, PendingTask taskCompleter) {
        super();
        this.lock = new Object();
        this.totalCount = totalCount;
        this.taskCompleter = taskCompleter;
    }

    /**
     * Runs only inside the synchronized callbacks. It fires only when the sum equals `totalCount`
     * exactly, so with a `totalCount` of 0 these callbacks never settle the task.
     */
    public final void checkCompletion() {
        int finished = this.succeededCount + this.failedCount + this.cancelledCount;
        int totalCount = this.totalCount;
        if(finished == totalCount) {
            Exception exception = this.lastException;
            PendingTask completer = this.taskCompleter;
            // Example: with 3 tasks where 1 fails and 1 is canceled, the task fails with "1 out of
            // 3 underlying tasks failed", and only the most recent exception is attached as the
            // cause.
            if(exception != null) {
                int failedCount = this.failedCount;
                // The buffer size is the two numbers' digit counts plus 32 for the fixed text.
                StringBuilder sb = new StringBuilder(String.valueOf(failedCount).length() + 32 + String.valueOf(totalCount).length());
                sb.append(failedCount);
                sb.append(" out of ");
                sb.append(totalCount);
                sb.append(" underlying tasks failed");
                completer.fail(new ExecutionException(sb.toString(), this.lastException));
                return;
            }

            if(this.cancelRequested) {
                completer.markCanceled();
                return;
            }

            completer.complete(null);
        }
    }

    @Override  // SuccessListener
    public final void onSuccess(Object result) {
        synchronized(this.lock) {
            this.succeededCount += 1;
            this.checkCompletion();
        }
    }

    @Override  // CancelListener
    public final void onCanceled() {
        synchronized(this.lock) {
            this.cancelledCount += 1;
            // The flag stays set, so one cancellation makes an otherwise successful batch end as
            // canceled.
            this.cancelRequested = true;
            this.checkCompletion();
        }
    }

    @Override  // FailureListener
    public final void onFailure(Exception e) {
        synchronized(this.lock) {
            this.failedCount += 1;
            this.lastException = e;
            this.checkCompletion();
        }
    }
}
