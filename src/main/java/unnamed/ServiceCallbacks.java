/*
 * Binder interface, extending `IInterface`, that relays host lifecycle events, activity and
 * permission results, back presses, and state save and restore bundles to an implementation. It
 * can also be given a `WrappedObject` and reports readiness through `isReady`.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

public interface ServiceCallbacks extends IInterface {
    boolean isReady();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onCreate();

    void onDestroy();

    void onFinish();

    void onNewIntent();

    void onPause();

    void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onResume();

    void onSave(Bundle outState);

    void onStart();

    void onStop();

    void onRestore(Bundle state);

    void attach(WrappedObject wrapper);
}
