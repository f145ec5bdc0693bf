/*
 * Delivers a SourceEvent to every registered listener on the thread of that listener's Handler. It
 * runs the task inline when the caller is already on that looper, posts it otherwise, and skips
 * listeners whose looper thread has died. The listener list is stored by reference, and iterating
 * a CopyOnWriteArrayList walks a snapshot, so listeners added during dispatch are not reached.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {
    public final CopyOnWriteArrayList listeners;
    public final PeriodKey source;

    public EventDispatcher(CopyOnWriteArrayList copyOnWriteArrayList, PeriodKey periodKey) {
        this.listeners = copyOnWriteArrayList;
        this.source = periodKey;
    }

    public void dispatchEvent(SourceEvent event) {
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) this.listeners) {
            SourceEventListener listener = entry.listener;
            Handler handler = entry.handler;
            EventTask task = new EventTask(4, event, listener);
            String platformId = PlatformUtil.PLATFORM_ID;
            Looper looper = handler.getLooper();
            // skip listeners whose thread is gone
            if (!looper.getThread().isAlive()) {
                continue;
            }
            // Running inline on the listener's own looper delivers the event before this method
            // returns instead of after the current message.
            if (looper == Looper.myLooper()) {
                task.run();
                continue;
            }
            handler.post(task);
        }
    }
}
