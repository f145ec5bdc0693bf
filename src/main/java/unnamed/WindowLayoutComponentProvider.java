/*
 * Supplies the window extensions' `WindowLayoutComponent`, or null when it cannot be obtained. It
 * tries only when the `LayoutComponentChecks` class loader exists, the API level is at least 24
 * and four reflection checks pass. An `UnsupportedOperationException` from the extensions is
 * turned into null. `INSTANCE` is a shared producer whose `get` delegates to
 * `loadLayoutComponent`.
 */
package unnamed;

import android.os.Build;

import androidx.window.extensions.WindowExtensionsProvider;
import androidx.window.extensions.layout.WindowLayoutComponent;

public final class WindowLayoutComponentProvider extends ArityLambda implements Producer {
    public static final WindowLayoutComponentProvider INSTANCE = new WindowLayoutComponentProvider(0);

    @Override
    public final Object get() {
        return WindowLayoutComponentProvider.loadLayoutComponent();
    }

    public static WindowLayoutComponent loadLayoutComponent() {
        ClassLoader classLoader = LayoutComponentChecks.class.getClassLoader();
        if(classLoader != null) {
            LazyValue cachedValue = LayoutComponentChecks.cachedValue;
            // The checks run in the order 3, 1, 2, 0, and `&&` stops at the first failure,
            // skipping the rest and returning null.
            if(Build.VERSION.SDK_INT >= 24 && LayoutComponentChecks.passes(new ReflectionCheck(classLoader, 3))
                    && LayoutComponentChecks.passes(new ReflectionCheck(classLoader, 1))
                    && LayoutComponentChecks.passes(new ReflectionCheck(classLoader, 2))
                    && LayoutComponentChecks.passes(new ReflectionCheck(classLoader, 0))) {
                try {
                    return WindowExtensionsProvider.getWindowExtensions().getWindowLayoutComponent();
                }
                catch(UnsupportedOperationException e) {
                    return null;
                }
            }
        }

        return null;
    }

    public WindowLayoutComponentProvider(int arity) {
        super(arity);
    }
}
