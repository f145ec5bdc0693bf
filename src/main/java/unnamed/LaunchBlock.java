package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A block that a coroutine runs, picked by kind. Kind 0 hands every premium state of the billing
 * manager to the collector (owner is the screen, inner the collector) for as long as the
 * coroutine lives. Kind 14 is the block launched in the screen's lifecycle scope (owner): it runs
 * the inner block, so the collection ends when the screen is destroyed.
 */
public final class LaunchBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Object owner;
    public final Object inner;
    public final Continuation<? super Unit> completion;
    public final int kind;

    public LaunchBlock(Object owner, Object inner, Continuation<? super Unit> completion, int kind) {
        this.owner = owner;
        this.inner = inner;
        this.completion = completion;
        this.kind = kind;
    }

    /** Runs as a suspending call: it returns the result or COROUTINE_SUSPENDED and later resumes continuation. */
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (kind == 14) {
            return ((LaunchBlock) inner).invoke((CoroutineScope) owner, continuation);
        }
        return BillingManager.premiumState.collect((LifecycleCallback) inner, continuation);
    }
}
