package unnamed;

import kotlin.jvm.functions.Function0;

/** A value made by its factory on the first read and kept for every later read. */
public final class LazyList<T> {
    private Function0<? extends T> factory;
    private T value;

    public LazyList(Function0<? extends T> factory) {
        this.factory = factory;
    }

    public synchronized T getValue() {
        if (factory != null) {
            value = factory.invoke();
            factory = null;
        }
        return value;
    }
}
