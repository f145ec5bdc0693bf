package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.work.impl.WorkDatabase;

import com.jalrito.draw.SettingActivity;
import com.jalrito.draw.SplashActivity;
import com.jalrito.utilscommon.MainApplication;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

/**
 * Runs one of several jobs picked by kind. The target is cast to the type that kind expects, so a
 * mismatched kind and target fails with ClassCastException when run.
 */
public final class DispatchTask implements Producer {
    public final int kind;
    public final Object target;

    public DispatchTask(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    /**
     * Job for a SplashActivity target: initialises once if ads may be requested, sets up the
     * service, then prepares the progress bar for either the minimal interface or the countdown.
     */
    private final Object initAdsProgress() {
        SplashActivity context = (SplashActivity)this.target;
        int n = SplashActivity.defaultIndex;
        if (((ConsentInfo)((ConsentProvider) ConsentComponents.from(context).consentProvider).get()).canRequestAds()) {
            Context applicationContext = context.getApplicationContext();
            // Double-checked: the flag is read without the lock first and read again inside it, so
            // only one thread sets it.
            if (!MainApplication.initialized) {
                synchronized (MainApplication.class) {
                    if (!MainApplication.initialized) {
                        applicationContext.getApplicationContext();
                        MainApplication.initialized = true;
                    }
                }
            }
        }
        ServiceHelper.setup(context.getApplicationContext());
        if (((SharedPreferences) context.getSharedPreferenceApp().preferences).getBoolean("minimal_interface", false)) {
            // A zero delay still posts to the queue, so the runnable runs after this method
            // returns, not inline.
            new Handler().postDelayed(new RunnableAdapter(16, context), 0L);
            ActivityBinding activity = context.binding;
            if (activity == null) {
                // The throw is reached only if throwUninitialized returns; it ends the branch
                // either way.
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            ((ProgressBar)activity.progressBar).setMax(1);
            ActivityBinding activity2 = context.binding;
            if (activity2 == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            ((ProgressBar)activity2.progressBar).setProgress(0);
        } else {
            if (context.getSharedPreferenceApp().isPremium()) {
                context.countdown = 1;
            } else {
                context.countdown = 1;
            }
            Log2.logger.log("onCreate: initads ");
            final int countdown = context.countdown;
            ActivityBinding activity3 = context.binding;
            if (activity3 == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            ((ProgressBar)activity3.progressBar).setMax(countdown * 10);
            ActivityBinding activity4 = context.binding;
            if (activity4 == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            ((ProgressBar)activity4.progressBar).setProgress(0);
            // Cleared before the timer starts so it does not see a time left from an earlier run.
            context.startTime = 0L;
            new CountdownTimer(context, countdown, countdown * 0).start();
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object run() {
        // Kinds 0 to 9 have their own cases; any other value is treated as a WorkChain enqueue.
        switch (this.kind) {
            case 9: {
                return this.initAdsProgress();
            }
            case 8: {
                SettingActivity context = (SettingActivity)this.target;
                int n = SettingActivity.defaultIndex;
                if (((ConsentInfo)((ConsentProvider) ConsentComponents.from(context).consentProvider).get()).canRequestAds()) {
                    Context applicationContext = context.getApplicationContext();
                    if (!MainApplication.initialized) {
                        synchronized (MainApplication.class) {
                            if (!MainApplication.initialized) {
                                applicationContext.getApplicationContext();
                                MainApplication.initialized = true;
                            }
                        }
                    }
                    SettingBinding binding = context.binding;
                    // If the binding is not set yet, the fragment is found by the resource id
                    // instead.
                    PageFragment content = context.getFragmentHost().findById(binding != null ? ((FrameLayout)binding.contentFrame).getId() : ResourceIds.content_frame);
                    BaseFragment baseFragment;
                    if (content instanceof BaseFragment) {
                        baseFragment = (BaseFragment)content;
                    } else {
                        baseFragment = null;
                    }
                    if (baseFragment != null) {
                        baseFragment.loadNativeAd();
                    }
                    final PreferencesHolder sharedPreferenceApp = context.getSharedPreferenceApp();
                    final boolean booleanExtra = context.getIntent().getBooleanExtra("ACTION_STATUS_SERVICE", false);
                    // Acts only when the status changed since it was last seen and the activity
                    // was not opened with the ACTION_STATUS_SERVICE extra.
                    if (context.lastStatus != sharedPreferenceApp.getStatus() && !booleanExtra) {
                        // Premium users and statuses that are not odd-positive refresh. In Java -3
                        // % 2 is -1, so negative odd values also refresh. lastStatus is updated
                        // only on the reminder path.
                        if (sharedPreferenceApp.isPremium() || sharedPreferenceApp.getStatus() % 2 != 1) {
                            ServiceHelper.refresh(context, null, null, 60);
                        } else {
                            context.lastStatus = sharedPreferenceApp.getStatus();
                            ActivityUtils.showReminder(context);
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 7: {
                final WorkRunnable workRunnable = (WorkRunnable)this.target;
                workRunnable.getScope().add(new ActionTask(0, workRunnable));
                return UnitValue.INSTANCE;
            }
            case 6: {
                return WorkHelpers.resolve((WorkSpecRef)this.target);
            }
            case 5: {
                final UUID randomUUID = UUID.randomUUID();
                final String string = randomUUID.toString();
                return string;
            }
            case 4: {
                final Session session = ((SessionHolder)this.target).session;
                // True when the session has not started yet or has already finished.
                return !session.isStarted() || session.isFinished();
            }
            case 3: {
                final DatabaseConfig config = (DatabaseConfig)this.target;
                final String name = config.name;
                SQLiteOpenHelper helper;
                // Only a named database is placed in the no-backup directory; a null name goes to
                // the helper unchanged.
                if (name != null && config.useNoBackupDirectory) {
                    // Throws NullPointerException if there is no no-backup directory.
                    final File file = new File(Objects.requireNonNull(config.context.getNoBackupFilesDir()), name);
                    helper = new DatabaseOpenHelper(config.context, file.getAbsolutePath(), new RefHolder(13), config.callback, config.allowDataLoss);
                } else {
                    helper = new DatabaseOpenHelper(config.context, config.name, new RefHolder(13), config.callback, config.allowDataLoss);
                }
                // Set on the helper before it opens the database.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return helper;
            }
            case 2: {
                // Blocks the calling thread until the latch opens. Interruption and other
                // throwables pass through unchanged.
                try {
                    ((DeferredHolder)this.target).latch.await();
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                // ":memory:" asks SQLite for a database that lives only in memory.
                return ((DatabaseFactory)this.target).create(":memory:");
            }
            case 0: {
                ((ComponentActivity)this.target).reportFullyDrawn();
                return null;
            }
            default: {
                // Rejects the chain when any of its own ids is also one of its prerequisites.
                final WorkChain chain = (WorkChain)this.target;
                final String tag = ContinuationUtils.TAG;
                final WorkManagerRef manager = chain.manager;
                boolean hasCycle = true;
                final HashSet set = new HashSet();
                set.addAll(chain.ids);
                final HashSet set2 = WorkChain.prerequisiteIds(chain);
                final Iterator iterator = set.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        set.removeAll(chain.ids);
                        hasCycle = false;
                        break;
                    }
                    if (set2.contains((String)iterator.next())) {
                        hasCycle = true;
                        break;
                    }
                }
                if (!hasCycle) {
                    final WorkDatabase workDatabase = manager.database;
                    final WorkConfiguration configuration = manager.configuration;
                    // Validation and processing commit together. If either throws, endTransaction
                    // runs without success being set, so nothing is committed.
                    workDatabase.beginTransaction();
                    boolean needsScheduling;
                    try {
                        WorkerUtils.validate(workDatabase, configuration, chain);
                        needsScheduling = ContinuationUtils.process(chain);
                        workDatabase.setTransactionSuccessful();
                    } finally {
                        workDatabase.endTransaction();
                    }
                    if (needsScheduling) {
                        // Scheduling runs only after the transaction has ended, so it sees the
                        // committed rows.
                        WorkScheduling.schedule(configuration, manager.database, manager.schedulers);
                    }
                    return UnitValue.INSTANCE;
                }
                // Reached only when a cycle was found.
                Errors.fail(chain, ")", "WorkContinuation has cycles (");
                return null;
            }
        }
    }

    // Passes checked exceptions on unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
