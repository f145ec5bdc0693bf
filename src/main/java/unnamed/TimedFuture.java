/*
 * Pairs a future with a clock and an absolute deadline, computed once at construction as
 * `SystemClock.elapsedRealtime` plus the given delay; the clock is only null-checked here.
 */
package unnamed;

import android.os.SystemClock;

import com.google.common.util.concurrent.ListenableFuture;

public final class TimedFuture {
    public final ListenableFuture future;
    public final TimeSource clock;
    public final long deadline;

    public TimedFuture(ListenableFuture future, long delayMillis, TimeSource clock) {
        super();
        this.future = future;
        this.clock = clock;
        clock.getClass();
        // `elapsedRealtime` keeps counting through deep sleep and ignores wall-clock changes; e.g.
        // a 1000 ms delay at 50000 gives a deadline of 51000.
        this.deadline = SystemClock.elapsedRealtime() + delayMillis;
    }
}
