/*
 * Combines several unrelated helpers behind six untyped fields whose meaning is fixed by the
 * constructor used: drawable-ID tables for tint lookup, a versioned async loader, a media-browser
 * disconnect from a broadcast, a chained task builder, a view-attach guard, a period-to-timeline
 * map and a component factory. Each instance method casts fields to the types its constructor
 * stored, so calling it on an instance built another way can throw ClassCastException or
 * NullPointerException. Static helpers build tint color lists, a rating-star layer drawable and
 * validated key entries, and pick the period entry that matches a player's position.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import j$.util.Objects;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceTintHelper implements ViewAttachListener, InstanceProvider, LifecycleListener {
    public final Object source;
    public Object state;
    public Object callback;
    public Object listener;
    public Object completion;
    public Object lock;

    /**
     * Fills the fields with drawable-ID tables; getTintList reads the state, completion and lock
     * tables through containsResId.
     */
    public ResourceTintHelper() {
        this.source = new int[]{
                DrawableIds.abc_textfield_search_default_mtrl_alpha,
                DrawableIds.abc_textfield_default_mtrl_alpha,
                DrawableIds.abc_ab_share_pack_mtrl_alpha
        };
        this.state = new int[]{
                DrawableIds.abc_ic_commit_search_api_mtrl_alpha,
                DrawableIds.abc_seekbar_tick_mark_material,
                DrawableIds.abc_ic_menu_share_mtrl_alpha,
                DrawableIds.abc_ic_menu_copy_mtrl_am_alpha,
                DrawableIds.abc_ic_menu_cut_mtrl_alpha,
                DrawableIds.abc_ic_menu_selectall_mtrl_alpha,
                DrawableIds.abc_ic_menu_paste_mtrl_am_alpha
        };
        this.callback = new int[]{
                DrawableIds.abc_textfield_activated_mtrl_alpha,
                DrawableIds.abc_textfield_search_activated_mtrl_alpha,
                DrawableIds.abc_cab_background_top_mtrl_alpha,
                DrawableIds.abc_text_cursor_material,
                DrawableIds.abc_text_select_handle_left_mtrl,
                DrawableIds.abc_text_select_handle_middle_mtrl,
                DrawableIds.abc_text_select_handle_right_mtrl
        };
        this.listener = new int[]{
                DrawableIds.abc_popup_background_mtrl_mult,
                DrawableIds.abc_cab_background_internal_bg,
                DrawableIds.abc_menu_hardkey_panel_mtrl_mult
        };
        this.completion = new int[]{
                DrawableIds.abc_tab_indicator_material,
                DrawableIds.abc_textfield_search_material
        };
        this.lock = new int[]{
                DrawableIds.abc_btn_check_material,
                DrawableIds.abc_btn_radio_material,
                DrawableIds.abc_btn_check_material_anim,
                DrawableIds.abc_btn_radio_material_anim
        };
    }

    /**
     * Sets up versioned loading: callback holds the newest VersionWaiter, listener the latest
     * pending refresh, completion a serial executor for chained recovery, lock the initial-load
     * result, and source the supplier and executor used to start a load.
     */
    public ResourceTintHelper(AsyncSupplier supplier) {
        // high word: published version, low word: refresh counter
        this.state = new AtomicLong(-9223372034707292160L);
        this.callback = new AtomicReference<Object>(null);
        this.listener = new AtomicReference<Object>(null);
        InlineExecutor executor = InlineExecutor.INSTANCE;
        this.completion = new SerialExecutor(executor);
        BaseFuture done = new SettableResult();
        this.lock = done;
        MultiRunnable runnable = new MultiRunnable();
        runnable.first = supplier;
        runnable.second = executor;
        this.source = runnable;
        // source is registered as a listener on lock, so it is invoked once the initial result
        // completes.
        done.addListener((Runnable) this.source, executor);
    }

    /**
     * disconnect later reads completion as this PendingResult, and by then lock must hold a
     * BrowserClient.
     */
    public ResourceTintHelper(Context context, Intent intent, BroadcastReceiver.PendingResult pendingResult) {
        ConnectionListener connectionListener = new ConnectionListener(14, this);
        this.source = new ConnectionHolder(connectionListener);
        this.callback = context;
        this.listener = intent;
        this.completion = pendingResult;
    }

    /**
     * Stores the six values in field order; createEntry uses it with name, key bytes, key value,
     * material type, prefix type and id.
     */
    public ResourceTintHelper(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        this.source = obj;
        this.state = obj2;
        this.callback = obj3;
        this.listener = obj4;
        this.completion = obj5;
        this.lock = obj6;
    }

    /**
     * state starts as an empty entry list and callback as an empty map; computeEntries replaces
     * the map.
     */
    public ResourceTintHelper(PeriodInfo period) {
        this.source = period;
        FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
        this.state = ArrayFrozenList.EMPTY;
        this.callback = FrozenMap.EMPTY;
    }

    /**
     * lock holds the WorkContext, state the task spec, source an optional name, callback a future
     * that build watches, and completion the result future that withTransform and withTimeout
     * replace in their copies.
     */
    public ResourceTintHelper(WorkContext workContext, Object obj, String str, ListenableFuture listenableFuture, List list, ListenableFuture listenableFuture2) {
        Objects.requireNonNull(workContext);
        this.lock = workContext;
        this.state = obj;
        this.source = str;
        this.callback = listenableFuture;
        this.listener = list;
        this.completion = listenableFuture2;
    }

    public ResourceTintHelper(ViewTracker viewTracker, SessionHandle session, EventSink sink, ViewBinder binder, AttachCallback attachCallback) {
        // The flag is set by the first attachView and gates stopListening and unsubscribe.
        this.lock = new AtomicBoolean(false);
        this.source = viewTracker;
        this.state = session;
        this.callback = sink;
        this.listener = binder;
        this.completion = attachCallback;
    }

    /**
     * Linear scan; an empty array gives false.
     */
    public static boolean containsResId(int[] arr, int val) {
        for (int i : arr) {
            if (i == val) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a four-entry button tint: disabled uses the disabled button-normal color, pressed and
     * focused blend the control highlight with colorDraw, and all other states use colorDraw.
     * ColorStateList takes the first state set that matches, so EMPTY_STATES must stay last or it
     * would hide the others.
     */
    public static ColorStateList createDefaultColorStateList(Context context, int colorDraw) {
        int[] iArr = new int[4];
        int highlightColor = ThemeColors.resolveColor(context, AttrIds.colorControlHighlight);
        int normalColor = ThemeColors.resolveDisabledColor(context, AttrIds.colorButtonNormal);
        iArr[0] = normalColor;
        iArr[1] = ColorBlend.composite(highlightColor, colorDraw);
        iArr[2] = ColorBlend.composite(highlightColor, colorDraw);
        iArr[3] = colorDraw;
        int[][] states = new int[4][];
        states[0] = ThemeColors.DISABLED_STATES;
        states[1] = ThemeColors.PRESSED_STATES;
        states[2] = ThemeColors.FOCUSED_STATES;
        states[3] = ThemeColors.EMPTY_STATES;
        return new ColorStateList(states, iArr);
    }

    /**
     * Builds a three-layer rating bar from star drawables sized to the dimension resource i: full
     * star as background, half star as secondary progress, repeating full star as progress. A star
     * is reused as-is only when it is already a BitmapDrawable of exactly that pixel size;
     * otherwise it is drawn onto a new square ARGB_8888 bitmap.
     */
    public static LayerDrawable createRatingStarDrawable(DrawableManager manager, Context context, int i) {
        BitmapDrawable obj;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        Drawable drawableF = manager.getDrawable(context, DrawableIds.abc_star_black_48dp);
        Drawable drawableF2 = manager.getDrawable(context, DrawableIds.abc_star_half_black_48dp);
        BitmapDrawable bitmapDrawable = null;
        if (!(drawableF instanceof BitmapDrawable) || drawableF.getIntrinsicWidth() != dimensionPixelSize || drawableF.getIntrinsicHeight() != dimensionPixelSize) {
            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapCreateBitmap);
            drawableF.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawableF.draw(canvas);
            // Background and progress get separate BitmapDrawable objects over one bitmap, so the
            // repeat tile mode set on the progress layer leaves the background untouched.
            obj = new BitmapDrawable(bitmapCreateBitmap);
            bitmapDrawable = new BitmapDrawable(bitmapCreateBitmap);
        } else {
            bitmapDrawable = (BitmapDrawable) drawableF;
            obj = new BitmapDrawable(bitmapDrawable.getBitmap());
        }
        // Repeating along X lets the progress layer tile the star across the bar width.
        obj.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable bitmapDrawable2 = null;
        if ((drawableF2 instanceof BitmapDrawable) && drawableF2.getIntrinsicWidth() == dimensionPixelSize && drawableF2.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable2 = (BitmapDrawable) drawableF2;
        } else {
            Bitmap bitmapCreateBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmapCreateBitmap2);
            drawableF2.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawableF2.draw(canvas2);
            bitmapDrawable2 = new BitmapDrawable(bitmapCreateBitmap2);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable, bitmapDrawable2, obj});
        // The IDs let a progress widget find each layer by android.R.id instead of by position.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * A null mode falls back to the default; mutate() comes first so the filter does not reach
     * other drawables that share the same constant state.
     */
    public static void tintDrawable(Drawable drawable, int i, PorterDuff.Mode mode) {
        if (mode == null) {
            mode = TintFilters.DEFAULT_MODE;
        }
        drawable.mutate().setColorFilter(TintFilters.createFilter(i, mode));
    }

    /**
     * Only RAW prefix keys may omit an id: a non-RAW key with null id, or a RAW key with an id, is
     * reported and yields null. Example: PrefixType.RAW with num 5 returns null; RAW with null
     * stores the name, its bytes from KeyUtil.toBytes, and the other arguments.
     */
    public static ResourceTintHelper createEntry(String str, KeyValue keyValue, MaterialType materialType, PrefixType prefixType, Integer num) {
        if (prefixType != PrefixType.RAW) {
            if (num == null) {
                ErrorReporter.report("Keys with output prefix type different from raw should have an id requirement.");
                return null;
            }
        } else if (num != null) {
            ErrorReporter.report("Keys with output prefix type raw should not have an id requirement.");
            return null;
        }
        ByteSequence keyData = KeyUtil.toBytes(str);
        return new ResourceTintHelper(str, keyData, keyValue, materialType, prefixType, num);
    }

    /**
     * Returns the first entry that matchesEntry accepts for the player's current period uid and
     * group position. An empty timeline gives a null uid, which no key's uid equals.
     */
    public static PeriodKey findMatchingEntry(PlayerState player, FrozenList entries, PeriodKey fallback, PeriodInfo period) {
        PeriodTimeline timeline = player.getTimeline();
        player.guard.verify();
        int periodIndex = player.delegate.getPeriodIndex();
        Object uid = timeline.isEmpty() ? null : timeline.uidAt(periodIndex);
        boolean z = player.isInGroup();
        if (!z && !timeline.isEmpty()) {
            PeriodInfo currentPeriod = timeline.getPeriod(periodIndex, period, false);
            player.getContentPosition();
            String platformId = PlatformUtil.PLATFORM_ID;
            currentPeriod.getClass();
        }
        int size = entries.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                // The fallback is tried only when entries is empty; a non-empty list with no match
                // returns null even if the fallback would match.
                if (!entries.isEmpty() || fallback == null || !matchesEntry(fallback, uid, player.isInGroup(), player.getGroupIndex(), player.getIndexInGroup())) {
                    return null;
                }
                return fallback;
            }
            PeriodKey candidate = (PeriodKey) entries.get(i);

            if (matchesEntry(candidate, uid, player.isInGroup(), player.getGroupIndex(), player.getIndexInGroup())) {
                return candidate;
            }
            i++;
        }
    }

    /**
     * The uid must equal obj. Inside a group (z true), groupIndex must equal i and indexInGroup
     * must equal i2; outside a group, groupIndex and nextGroupIndex must both be -1. Example:
     * groupIndex 2, indexInGroup 0 matches z true, i 2, i2 0, but fails with z false because
     * groupIndex is not -1.
     */
    public static boolean matchesEntry(PeriodKey key, Object obj, boolean z, int i, int i2) {
        int groupIndex = key.groupIndex;
        if (!key.uid.equals(obj)) {
            return false;
        }
        if (z) {
            if (groupIndex != i) {
                return false;
            }
        } else if (groupIndex != -1) {
            return false;
        }
        if (z) {
            if (key.indexInGroup == i2) {
                return true;
            }
            return false;
        } else if (key.nextGroupIndex == -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The unregister message is sent only when both the service binder and the callbacks messenger
     * exist; a RemoteException is logged and disconnect continues. The browser is disconnected
     * before the PendingResult is finished, and finish may be called only once per broadcast.
     */
    public void disconnect() {
        Messenger messenger;
        BrowserClient client = (BrowserClient) this.lock;
        BrowserClientImpl impl = client.impl;
        BinderWrapper binder = impl.serviceBinder;
        if (binder != null && (messenger = impl.callbacksMessenger) != null) {
            try {
                // message 7 unregisters the client messenger at the service
                Message messageObtain = Message.obtain();
                messageObtain.what = 7;
                messageObtain.arg1 = 1;
                messageObtain.setData(null);
                messageObtain.replyTo = messenger;
                ((Messenger) binder.messenger).send(messageObtain);
            } catch (RemoteException unused) {
                Log.i("MediaBrowserCompat", "Remote error unregistering client messenger.");
            }
        }
        impl.browser.disconnect();
        ((BroadcastReceiver.PendingResult) this.completion).finish();
    }

    /**
     * Each call builds a new ServiceBundle through createComponents.
     */
    @Override
    public Object get() {
        return createComponents();
    }

    /**
     * Before any attachView call the flag is false and nothing happens; afterwards every call
     * stops tracking.
     */
    @Override
    public void stopListening() {
        if (((AtomicBoolean) this.lock).get()) {
            ((ViewTracker) this.source).stopTracking();
        }
    }

    /**
     * Also gated on the attach flag; the session is reset first, then UNSUBSCRIBED is dispatched
     * while holding the sink's monitor, so it cannot interleave with other code that synchronizes
     * on the same sink.
     */
    @Override
    public void unsubscribe() {
        if (((AtomicBoolean) this.lock).get()) {
            ((SessionHandle) this.state).reset();
            EventSink sink = (EventSink) this.callback;
            synchronized (sink) {
                sink.dispatch(Events.UNSUBSCRIBED);
            }
        }
    }

    /**
     * Maps a drawable resource ID to its tint list: individual IDs are checked first, then the
     * state, completion and lock tables, and unknown IDs return null. The tables are cast to int[]
     * only once an ID passes the individual checks, so that path needs an instance from the no-arg
     * constructor.
     */
    public ColorStateList getTintList(Context context, int i) {
        if (i == DrawableIds.abc_edit_text_material) {
            return CompatResources.getColorStateList(context, ColorIds.abc_tint_edittext);
        }
        if (i == DrawableIds.abc_switch_track_mtrl_alpha) {
            return CompatResources.getColorStateList(context, ColorIds.abc_tint_switch_track);
        }
        if (i == DrawableIds.abc_switch_thumb_material) {
            int[][] iArr = new int[3][];
            int[] iArr2 = new int[3];
            ColorStateList color = ThemeColors.resolveColorStateList(context, AttrIds.colorSwitchThumbNormal);
            // A stateful theme thumb color supplies its own disabled and default colors; otherwise
            // the disabled color comes from resolveDisabledColor and the plain theme color is the
            // default. Checked always uses colorControlActivated.
            if (color != null && color.isStateful()) {
                int[] iArr3 = ThemeColors.DISABLED_STATES;
                iArr[0] = iArr3;
                iArr2[0] = color.getColorForState(iArr3, 0);
                iArr[1] = ThemeColors.CHECKED_STATES;
                iArr2[1] = ThemeColors.resolveColor(context, AttrIds.colorControlActivated);
                iArr[2] = ThemeColors.EMPTY_STATES;
                iArr2[2] = color.getDefaultColor();
            } else {
                int[] iArr4 = ThemeColors.DISABLED_STATES;
                iArr[0] = iArr4;
                iArr2[0] = ThemeColors.resolveDisabledColor(context, AttrIds.colorSwitchThumbNormal);
                iArr[1] = ThemeColors.CHECKED_STATES;
                iArr2[1] = ThemeColors.resolveColor(context, AttrIds.colorControlActivated);
                iArr[2] = ThemeColors.EMPTY_STATES;
                iArr2[2] = ThemeColors.resolveColor(context, AttrIds.colorSwitchThumbNormal);
            }
            return new ColorStateList(iArr, iArr2);
        }
        if (i == DrawableIds.abc_btn_default_mtrl_shape) {
            return createDefaultColorStateList(context, ThemeColors.resolveColor(context, AttrIds.colorButtonNormal));
        }
        if (i == DrawableIds.abc_btn_borderless_material) {
            // Borderless buttons pass base color 0, so the default state and the blend base are
            // both 0.
            return createDefaultColorStateList(context, 0);
        }
        if (i == DrawableIds.abc_btn_colored_material) {
            return createDefaultColorStateList(context, ThemeColors.resolveColor(context, AttrIds.colorAccent));
        }
        if (i == DrawableIds.abc_spinner_mtrl_am_alpha || i == DrawableIds.abc_spinner_textfield_background_material) {
            return CompatResources.getColorStateList(context, ColorIds.abc_tint_spinner);
        }
        if (containsResId((int[]) this.state, i)) {
            return ThemeColors.resolveColorStateList(context, AttrIds.colorControlNormal);
        }
        if (containsResId((int[]) this.completion, i)) {
            return CompatResources.getColorStateList(context, ColorIds.abc_tint_default);
        }
        if (containsResId((int[]) this.lock, i)) {
            return CompatResources.getColorStateList(context, ColorIds.abc_tint_btn_checkable);
        }
        // The seek thumb is checked last; any ID not matched before this returns null.
        if (i != DrawableIds.abc_seekbar_thumb_material) {
            return null;
        }
        return CompatResources.getColorStateList(context, ColorIds.abc_tint_seek_thumb);
    }

    /**
     * compareAndSet lets only the first call do the attach work: it sets the flag, calls onAttach,
     * then binds the view, and later calls return at once. The flag is set before onAttach, so if
     * onAttach throws, bind never runs and later attempts are still refused.
     */
    @Override
    public synchronized void attachView(View view) {
        if (!((AtomicBoolean) this.lock).compareAndSet(false, true)) {
            return;
        }
        ((AttachCallback) this.completion).onAttach();
        ((ViewBinder) this.listener).bind(view);
    }

    /**
     * Once the initial result in lock is done it is returned directly. Otherwise the refresh
     * counter is bumped, a new pending future replaces the previous one in listener, and it is
     * chained: the first request starts a new async task, and later ones chain onto the previous
     * future through CatchingFuture with a RecoveryFunction for this version on the serial
     * executor. The caller receives a VersionedFuture tied to the version read during the bump.
     */
    public BaseFuture fetchFuture() {
        InlineExecutor executor = InlineExecutor.INSTANCE;
        BaseFuture result = (SettableResult) this.lock;
        if (result.isDone()) {
            return result;
        }
        AtomicLong counter;
        long current;
        int version;
        // bump the low word while keeping the version in the high word
        do {
            counter = (AtomicLong) this.state;
            current = counter.get();
            version = (int) (current >>> 32);
        } while (!counter.compareAndSet(current, (int) current + 1 & 0xffffffffL | (long) version << 32));
        AtomicReference atomicReference = (AtomicReference) this.listener;
        SettableResult pending = new SettableResult();
        // getAndSet publishes pending before chaining, so a concurrent call chains onto this
        // request instead of the older one.
        ListenableFuture previous = (ListenableFuture) atomicReference.getAndSet(pending);
        ChainableFuture chained;
        if (previous == null) {
            WrappedTask wrapped = TaskWrappers.wrapAsync(new MigrationContainerLongSparseArray(version, 19, this));
            TaskFuture taskFuture = new TaskFuture();
            chained = taskFuture;
            taskFuture.task = new TaskFutureRunner(taskFuture, wrapped);
            executor.execute(taskFuture);
        } else {
            chained = CatchingFuture.create(previous, Throwable.class, TaskWrappers.wrapFunction(new RecoveryFunction(this, version)), (SerialExecutor) this.completion);
        }
        pending.setFuture(chained);
        VersionedFuture versioned = new VersionedFuture(this, version);
        pending.addListener(new CompletionRunnable(7, this, pending, versioned), executor);
        return versioned;
    }


    /**
     * Resolves each dependency from the factory held in each of the six fields and bundles them
     * with the main-thread Handler and executor, which both pass through checkNotNull first.
     */
    public ServiceBundle createComponents() {
        Application application = (Application) ((InstanceFactory) this.source).get();
        SessionStore sessionStore = (SessionStore) ((LazyFactory) this.state).get();
        Handler handler = MainThread.handler;
        FutureUtil.checkNotNull(handler);
        HandlerExecutor handlerExecutor = MainThread.executor;
        FutureUtil.checkNotNull(handlerExecutor);
        NetworkDispatcher networkDispatcher = (NetworkDispatcher) ((InstanceFactory) this.callback).get();
        RequestScheduler requestScheduler = ((TypedFactory) ((InstanceFactory) this.listener)).get();
        KeyAccess keyAccess = (KeyAccess) ((SingletonFactory) this.completion).get();
        ConfigSource configSource = (ConfigSource) ((InstanceFactory) this.lock).get();
        return new ServiceBundle(application, sessionStore, handler, handlerExecutor, networkDispatcher, requestScheduler, keyAccess, configSource);
    }


    /**
     * Adapts the handler to a transform and delegates, so it returns a new builder and leaves this
     * one unchanged.
     */
    public ResourceTintHelper withFallback(ResultHandler handler) {
        return withTransform(new HandlerAdapter(13, handler));
    }

    /**
     * Returns a copy that keeps every field except completion, which becomes the transform applied
     * to the current result future on the context's executor.
     */
    public ResourceTintHelper withTransform(AsyncTransform transform) {
        WorkContext workContext = (WorkContext) this.lock;
        return new ResourceTintHelper(workContext, this.state, (String) this.source, (ListenableFuture) this.callback, (List) this.listener, FutureUtil.transform((ListenableFuture) this.completion, transform, workContext.executor));
    }

    /**
     * Returns a cancelled future when the published version already exceeds i, or when a waiter
     * for a newer version is installed. Otherwise it installs a new VersionWaiter, checks the
     * version again to catch a publish that happened in between, and links the waiter to a new
     * supplier task or to the lock result. Example: with published version 5, waitForVersion(4) is
     * cancelled at once while waitForVersion(5) goes on.
     */
    public BaseFuture waitForVersion(int i) {
        if (((int) (((AtomicLong) this.state).get() >>> 32)) > i) {
            CancelledFuture cancelled = CancelledFuture.INSTANCE;
            return cancelled != null ? cancelled : new CancelledFuture();
        }
        VersionWaiter waiter = new VersionWaiter(i);
        while (true) {
            VersionWaiter current = (VersionWaiter) ((AtomicReference) this.callback).get();
            // A waiter for the same or an older version is replaced; one for a newer version wins.
            if (current == null || current.version <= i) {
                do {
                    // While the slot still holds current, the CAS is retried; once another thread
                    // has changed it, the outer loop reads it again so the newer-version check
                    // runs on the new waiter.
                    if (((AtomicReference) this.callback).compareAndSet(current, waiter)) {
                        if (((int) (((AtomicLong) this.state).get() >>> 32)) > i) {
                            waiter.cancel(true);
                            // The cancelled waiter is cleared only while it is still the installed
                            // one; the loop stops as soon as another thread has replaced it.
                            while (!((AtomicReference) this.callback).compareAndSet(waiter, null) && ((AtomicReference) this.callback).get() == waiter) {
                            }
                            return waiter;
                        }
                        MultiRunnable pendingLoad = (MultiRunnable) this.source;
                        AsyncSupplier supplier = (AsyncSupplier) pendingLoad.first;
                        // A new load starts only when both supplier and executor are set;
                        // otherwise the waiter follows the initial result in lock.
                        if (supplier != null) {
                            InlineExecutor executor = (InlineExecutor) pendingLoad.second;
                            if (executor != null) {
                                WrappedTask wrapped = TaskWrappers.wrapAsync(supplier);
                                TaskFuture taskFuture = new TaskFuture();
                                taskFuture.task = new TaskFutureRunner(taskFuture, wrapped);
                                executor.execute(taskFuture);
                                waiter.setFuture(taskFuture);
                                return waiter;
                            }
                        }
                        waiter.setFuture((SettableResult) this.lock);
                        return waiter;
                    }
                } while (((AtomicReference) this.callback).get() == current);
            } else {
                CancelledFuture cancelled = CancelledFuture.INSTANCE;
                return cancelled != null ? cancelled : new CancelledFuture();
            }
        }
    }

    /**
     * Same copy pattern as withTransform, but completion gains a timeout of j seconds run on the
     * context's scheduler.
     */
    public ResourceTintHelper withTimeout(long j) {
        WorkContext workContext = (WorkContext) this.lock;
        return new ResourceTintHelper(workContext, this.state, (String) this.source, (ListenableFuture) this.callback, (List) this.listener, FutureUtil.withTimeout((ListenableFuture) this.completion, j, TimeUnit.SECONDS, workContext.scheduler));
    }

    /**
     * Creates the TrackedTask from the result future and spec, naming it from source or, when
     * source is null, from the spec's name, which needs state to be a TaskSpec. The task is
     * announced through the context's events before listeners are added to the callback future and
     * to the task itself, both on the default work executor.
     */
    public TrackedTask build() {
        WorkContext workContext = (WorkContext) this.lock;
        Object obj = this.state;
        String str = (String) this.source;
        if (str == null) {
            Objects.requireNonNull(workContext);
            str = ((TaskSpec) obj).name;
        }
        TrackedTask task = new TrackedTask((ListenableFuture) this.completion, obj, str);
        workContext.events.dispatch(new TaskNotifier(17, task));
        ((ListenableFuture) this.callback).addListener(new MultiRunnable(6, this, task), WorkExecutors.DEFAULT);
        TaskCallback taskCallback = new TaskCallback(this, task, 11, false);
        task.addListener(new CallbackRunnable(0, task, taskCallback), WorkExecutors.DEFAULT);
        return task;
    }

    /**
     * Rebuilds the key-to-timeline map. With no listed entries it adds the keys in completion,
     * lock and listener, skipping any equal to one already added; otherwise it adds every listed
     * entry, then listener if the list lacks it. Example: completion and lock both key A and
     * listener key B gives entries for A and B.
     */
    public void computeEntries(PeriodTimeline timeline) {
        FrozenMapBuilder builder = new FrozenMapBuilder(4, 15);
        if (((FrozenList) this.state).isEmpty()) {
            addEntry(builder, (PeriodKey) this.completion, timeline);
            if (!Objects.equals((PeriodKey) this.lock, (PeriodKey) this.completion)) {
                addEntry(builder, (PeriodKey) this.lock, timeline);
            }
            if (!Objects.equals((PeriodKey) this.listener, (PeriodKey) this.completion) && !Objects.equals((PeriodKey) this.listener, (PeriodKey) this.lock)) {
                addEntry(builder, (PeriodKey) this.listener, timeline);
            }
        } else {
            int i = 0;
            FrozenList entries;
            while (true) {
                int size = ((FrozenList) this.state).size();
                entries = (FrozenList) this.state;
                if (i >= size) {
                    break;
                }
                addEntry(builder, (PeriodKey) entries.get(i), timeline);
                i++;
            }
            if (!entries.contains((PeriodKey) this.listener)) {
                addEntry(builder, (PeriodKey) this.listener, timeline);
            }
        }
        // callback is replaced only after building, because addEntry reads the previous map for
        // keys the new timeline no longer holds.
        this.callback = builder.build(true);
    }

    /**
     * Null keys are ignored. A key whose uid is in the new timeline maps to that timeline;
     * otherwise the timeline cached for it in the previous map is kept, and a key found in neither
     * is dropped.
     */
    public void addEntry(FrozenMapBuilder builder, PeriodKey key, PeriodTimeline timeline) {
        if (key == null) {
            return;
        }
        if (timeline.indexOf(key.uid) != -1) {
            builder.put(key, timeline);
            return;
        }
        PeriodTimeline cached = (PeriodTimeline) ((FrozenMap) this.callback).get(key);
        if (cached != null) {
            builder.put(key, cached);
        }
    }
}
