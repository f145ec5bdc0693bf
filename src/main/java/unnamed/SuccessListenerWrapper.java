package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/** Passes a task's result on to an {@link AppCallbackWrapper}. The int is not read. */
public final class SuccessListenerWrapper implements OnSuccessListener<Object> {
    public final int kind;
    public final AppCallbackWrapper callback;

    public SuccessListenerWrapper(int kind, AppCallbackWrapper callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        callback.invoke(result);
    }
}
