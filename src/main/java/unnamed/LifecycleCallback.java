package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import com.jalrito.draw.SettingActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the premium state for a screen. Kind 5: the main screen's go_premium item shows only
 * while the user is not premium; before the options menu exists there is nothing to change, and
 * onPrepareOptionsMenu applies the same rule when it is built.
 */
public final class LifecycleCallback implements FlowCollector<Boolean> {
    public final int kind;
    public final Object target;

    public LifecycleCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Boolean premium, Continuation<? super Unit> continuation) {
        Menu menu = ((SettingActivity) target).menu;
        if (menu != null) {
            MenuItem item = menu.findItem(Ids.go_premium);
            if (item != null) {
                item.setVisible(!premium);
            }
        }
        return Unit.INSTANCE;
    }
}
