/*
 * Holds one payload whose type depends on kind and implements many unrelated callback interfaces,
 * each method casting payload to the type it needs. The constructors fix kind and build or accept
 * the payload, such as a one-count latch, an asynchronous main-thread handler, a view attribute
 * map, a hash set or a content provider client. A method works only on an instance whose payload
 * has the matching type; otherwise its cast throws ClassCastException. Only onDialogButtonClick
 * branches on kind itself.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.preference.DialogPreference;
import android.util.Log;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.work.impl.WorkDatabase;

import com.afollestad.materialdialogs.prefs.MaterialDialogPreference;
import com.facebook.ads.MediaView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dockedtoolbar.DockedToolbarLayout;

import j$.util.DesugarCollections;
import j$.util.Objects;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiHolder implements TaskSuccessListener, TaskFailureListener, TaskCanceledListener, TaskContinuation, ValueProvider, WindowInsetsListener, FontQueryWrapper, ButtonCallback, Converter, RelativePaddingListener, MenuCallback, VideoFrameListener, TimestampMapper, SeiConsumer {
   public static volatile MultiHolder instance;
   public final int kind;
   public Object payload;

   public MultiHolder(int kind) {
      this.kind = kind;
      // Kind 4 gets a latch for the countDown methods, 6 an asynchronous main-looper handler, 11
      // the map read by getFloatAttribute, 21 leaves payload null, and every other kind gets a
      // HashSet for unmodifiableSnapshot.
      switch (kind) {
         case 4:
            this.payload = new CountDownLatch(1);
            return;
         case 6: {
            Looper mainLooper = Looper.getMainLooper();
            Handler handler;
            // Messages posted to an asynchronous handler are not held back by synchronization
            // barriers in the main queue.
            if (Build.VERSION.SDK_INT >= 28) {
               handler = HandlerApi28.createAsync(mainLooper);
            } else {
               // the async Handler constructor is hidden before API 28
               try {
                  handler = (Handler)Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class).newInstance(mainLooper, null, Boolean.TRUE);
               } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                  // Without the hidden constructor, a plain handler on the same looper is used, so
                  // its messages are delivered without the asynchronous flag.
                  Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                  handler = new Handler(mainLooper);
               } catch (InvocationTargetException e) {
                  // Unwraps the constructor's own failure: a runtime exception or an error is
                  // rethrown as it is, and any other cause is thrown unchecked.
                  Throwable cause = e.getCause();
                  if (cause instanceof RuntimeException) {
                     throw (RuntimeException)cause;
                  }

                  if (cause instanceof Error) {
                     throw (Error)cause;
                  }

                  ListenerFactory.throwUnchecked(cause);
                  throw null;
               }
            }

            this.payload = handler;
            return;
         }
         case 11:
            this.payload = new HashMap<>();
            return;
         case 21:
            return;
         default:
            this.payload = new HashSet<>();
            return;
      }
   }

   public MultiHolder(int kind, Object value) {
      this.kind = kind;
      this.payload = value;
   }

   public MultiHolder(int kind, Object owner, Object value) {
      this.kind = kind;
      this.payload = value;
   }

   public MultiHolder(Context context, Uri uri) {
      this.kind = 9;
      // An unstable client lets this process survive the provider process dying; payload is null
      // when no provider matches the URI, and both query and close handle that.
      this.payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
   }

   public MultiHolder(WorkDatabase database) {
      this.kind = 10;
      this.payload = database;
   }

   public MultiHolder(CodedOutput output) {
      this.kind = 3;
      ByteUtil.checkNotNull(output, "output");
      this.payload = output;
      // Links the output back to this holder, so writeField hands this same holder to the schema
      // to write nested fields.
      output.writer = this;
   }

   public MultiHolder(OperationHolder holder) {
      this.kind = 23;
      this.payload = new WeakReference<>(holder);
   }

   public MultiHolder(boolean initialValue) {
      this.kind = 2;
      this.payload = new AtomicBoolean(initialValue);
   }

   /**
    * The query runs on the background executor only when both the feature flag and the client flag
    * are true; otherwise a pair of the context and internal request is executed with the callback
    * directly.
    */
   public static void initialize(Context context, AdRequestWrapper request, QueryInfoCallback callback) {
      AdFlagDefinitions.initialize(context);
      if ((Boolean)AdFeatureFlags.queryInfoInBackground.value() && (Boolean)AdClientRegistry.instance.flags.read(AdFlagDefinitions.backgroundQueryFlag)) {
         AdExecutors.background.execute(new QueryInfoTask(context, request, callback, 2, false));
      } else {
         (new ObjectPair(0, context, request.internalRequest)).execute(callback);
      }
   }

   @Override
   public void releaseLatch() {
      WakeupListener listener = ((VideoRenderer)this.payload).wakeupListener;
      if (listener != null) {
         listener.onWakeup();
      }
   }

   @Override
   public Object convert(ComponentLookup lookup) {
      return ((ComponentBuilder)this.payload).build(lookup);
   }

   @Override
   public void countDownWith(Object result) {
      ((CountDownLatch)this.payload).countDown();
   }

   @Override
   public void close() {
      // A null client is a no-op; an AutoCloseable client is closed, any other client is released,
      // and any throwable escapes unchecked through sneakyThrow.
      try {
         ContentProviderClient client = (ContentProviderClient)this.payload;
         if (client != null) {
            if (client instanceof AutoCloseable) {
               ((AutoCloseable)client).close();
               return;
            }

            if (client instanceof ExecutorService) {
               ExecutorShutdown.shutdownAndAwait((ExecutorService)client);
               return;
            }

            client.release();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void onFrameReady() {
      // A frame is reported only while an output surface exists, by posting an event with the
      // surface and the current elapsed realtime to the dispatcher's handler; firstFrameReported
      // is set even when there is no handler.
      VideoRenderer renderer = (VideoRenderer)this.payload;
      Surface surface = renderer.outputSurface;
      if (surface != null) {
         VideoEventDispatcher dispatcher = renderer.eventDispatcher;
         Handler handler = dispatcher.handler;
         if (handler != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            handler.post(new RenderedFrameEvent(dispatcher, surface, elapsedRealtime));
         }

         renderer.firstFrameReported = true;
      }
   }

   @Override
   public long scaleTimestamp(long timeUs) {
      SampleTimeline timeline = (SampleTimeline)this.payload;
      String deviceInfo = PlatformInfo.description;
      // Converts microseconds to a truncated sample index, then clamps it to 0..sampleCount-1.
      // Example: 1,500,000 us at rate 44100 gives 66150, while 3,000,000 us gives 132300, which is
      // clamped to 99999 for 100000 samples; zero samples give 0.
      long scaled = timeUs * timeline.sampleRate;
      long sampleCount = timeline.sampleCount;
      return Math.max(0L, Math.min(scaled / 1000000L, sampleCount + -1L));
   }

   @Override
   public void resetFrames() {
      VideoRenderer renderer = (VideoRenderer)this.payload;
      if (renderer.outputSurface != null) {
         renderer.updateDroppedBufferCounters(0, 1);
      }
   }

   @Override
   public Object get() {
      // Each call takes a component from the source and wraps it in a new RuntimeWrapper; nothing
      // is cached here.
      RuntimeComponent component = (RuntimeComponent)((ComponentSource)this.payload).get();
      return new RuntimeWrapper(component);
   }

   @Override
   public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
      MenuCallback callback = ((Toolbar)this.payload).q0;
      return callback != null && callback.onMenuItemSelected(menu, item);
   }

   @Override
   public void countDownNow() {
      ((CountDownLatch)this.payload).countDown();
   }

   @Override
   public Task handleSettings(Object settings) {
      AppSettingsData appSettings = (AppSettingsData)settings;
      ObjectPair pair = (ObjectPair)this.payload;
      // With null settings no reports are sent; otherwise the core's state is checked, cached
      // reports are sent with its worker executor and the unsent-reports signal is completed. Both
      // paths return a completed task with a null result.
      if (appSettings == null) {
         Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
         return Tasks.forResult(null);
      } else {
         ReportingCore core = (ReportingCore)pair.second;
         ReportingCore.checkState(core);
         core.reportUploader.sendReports(null, (ReportExecutor)core.workers.value);
         core.unsentReportsSignal.complete(null);
         return Tasks.forResult(null);
      }
   }

   @Override
   public void scheduleFrames(long presentationTimeUs, ParsableBytes data) {
      SeiParser.consume(presentationTimeUs, data, (TrackSink[])((SeiOutputs)this.payload).outputs);
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
      ContentProviderClient client = (ContentProviderClient)this.payload;
      if (client == null) {
         return null;
      } else {
         try {
            // The selection has one placeholder, filled from selectionArgs; a RemoteException,
            // like a missing client, yields null instead of propagating.
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
         } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
         }
      }
   }

   @Override
   public void dismissPopups(MenuModel menu) {
      Toolbar toolbar = (Toolbar)this.payload;
      androidx.appcompat.widget.a presenter = toolbar.z.S;
      if (presenter == null || !presenter.m()) {
         for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>)toolbar.i0.B) {
            entry.host.prepareMenu();
         }
      }

      MenuCallback callback = toolbar.q0;
      if (callback != null) {
         callback.dismissPopups(menu);
      }
   }

   public float getFloatAttribute(View view, String name) {
      // A missing view or name, a null entry or an empty array all give Float.NaN, and only the
      // first array element is read; test the result with Float.isNaN, since NaN never equals
      // itself.
      HashMap attributes = (HashMap)this.payload;
      if (attributes.containsKey(view)) {
         HashMap values = (HashMap)attributes.get(view);
         if (values != null && values.containsKey(name)) {
            float[] floats = (float[])values.get(name);
            if (floats != null && floats.length > 0) {
               return floats[0];
            }
         }
      }

      return Float.NaN;
   }

   @Override
   public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
      AppBarLayout layout = (AppBarLayout)this.payload;
      WindowInsetsWrapper newInsets;
      // Insets are stored only while the layout fits system windows, and null is stored otherwise;
      // layout is requested only when the stored value changes, and the incoming insets are
      // returned unconsumed either way.
      if (layout.getFitsSystemWindows()) {
         newInsets = insets;
      } else {
         newInsets = null;
      }

      if (!Objects.equals(layout.F, newInsets)) {
         layout.F = newInsets;
         layout.setWillNotDraw(!(layout.W != null && layout.getTopInset() > 0));
         layout.requestLayout();
      }

      return insets;
   }

   /**
    * Only completion reaches the adapter's video callbacks; the other media view events below are
    * ignored.
    */
   public void onComplete(MediaView view) {
      VideoCallbacks callbacks = ((NativeVideoAdapter)this.payload).videoCallbacks;
      if (callbacks != null) {
         callbacks.onVideoCompleted();
      }
   }

   public void onEnterFullscreen(MediaView view) {
   }

   public void onExitFullscreen(MediaView view) {
   }

   public void onFullscreenBackground(MediaView view) {
   }

   public void onFullscreenForeground(MediaView view) {
   }

   public void onPause(MediaView view) {
   }

   public void onPlay(MediaView view) {
   }

   public void onVolumeChange(MediaView view, float volume) {
   }

   public Set unmodifiableSnapshot() {
      // Returns a read-only view, not a copy: it is made under the set's lock, but later changes
      // to the set show through it and iterating the view is not guarded.
      synchronized ((HashSet)this.payload) {
         return DesugarCollections.unmodifiableSet((HashSet)this.payload);
      }
   }

   /**
    * The start and end group tags carry the same field number, and the message's fields are
    * written between them through the linked writer.
    */
   public void writeField(int fieldNumber, Object value, MessageSchema schema) throws IOException {
      CodedOutput output = (CodedOutput)this.payload;
      MessageBase message = (MessageBase)value;
      // wire types 3 and 4 open and close a group
      output.writeTag(fieldNumber, 3);
      schema.writeTo(message, output.writer);
      output.writeTag(fieldNumber, 4);
   }

   @Override
   public WindowInsetsWrapper applyPaddingInsets(View view, WindowInsetsWrapper insets, PaddingState padding) {
      DockedToolbarLayout layout = (DockedToolbarLayout)this.payload;
      Boolean bottomOverride = layout.A;
      Boolean topOverride = layout.z;
      // Both overrides set to false means no padding is added, so the insets pass through
      // untouched.
      if (topOverride != null && bottomOverride != null && !topOverride && !bottomOverride) {
         return insets;
      } else {
         InsetValues systemInsets = insets.impl.getInsets(655);
         int bottomInset = systemInsets.bottom;
         int topInset = systemInsets.top;
         ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
         // 48 and 80 are the top and bottom gravities
         int autoTop = DockedToolbarLayout.a(layout, layoutParams, 48) && topOverride == null && layout.getFitsSystemWindows() ? topInset : 0;
         int autoBottom = DockedToolbarLayout.a(layout, layoutParams, 80) && bottomOverride == null && layout.getFitsSystemWindows() ? bottomInset : 0;
         int bottomPadding = bottomOverride != null ? (!bottomOverride.booleanValue() ? 0 : bottomInset) : autoBottom;
         int topPadding = topOverride != null ? (!topOverride.booleanValue() ? 0 : topInset) : autoTop;
         // Adds into the padding state's fields in place, so the applied padding is the stored
         // padding plus the chosen insets.
         int top = padding.top += topPadding;
         int bottom = padding.bottom += bottomPadding;
         view.setPaddingRelative(padding.start, top, padding.end, bottom);
         return insets;
      }
   }

   @Override
   public void onDialogButtonClick(ButtonDialog dialog, DialogButton which) {
      switch(this.kind) {
      case 12: {
         DialogPreference preference = (MaterialDialogPreference)this.payload;
         switch(which.ordinal()) {
         case 1:
            preference.onClick(dialog, -3);
            return;
         case 2:
            preference.onClick(dialog, -2);
            return;
         default:
            preference.onClick(dialog, -1);
            return;
         }
      }
      default: {
         RateDialogState state = (RateDialogState)this.payload;
         Context context = (Context)state.context;
         // When saveChoice is set and preferences exist, rate_review is stored as false before any
         // page opens.
         if (state.saveChoice) {
            ObjectPair preferences = (ObjectPair)state.preferences;
            if (preferences != null) {
               ((SharedPreferences)((SharedPreferenceStore)preferences.first).prefs).edit().putBoolean("rate_review", false).apply();
            }
         }

         RatingBar bar = (AppCompatRatingBar)state.ratingBar;
         // A rating of 4 or more opens the app's store listing; a lower rating or a missing bar
         // opens a fixed web page. Example: 3.5 stars opens the web page and 4.0 opens the
         // listing.
         if (bar != null && bar.getRating() >= 4.0F) {
            try {
               Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));
               intent.addFlags(268435456);
               context.startActivity(intent);
            } catch (Exception e) {
               // When no app handles the market URI, startActivity throws and the same listing is
               // opened as a web URL instead.
               Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
               intent.addFlags(268435456);
               context.startActivity(intent);
            }
         } else {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://links.example/rate")));
         }

         return;
      }
      }
   }

   @Override
   public void countDownOnError(Exception error) {
      ((CountDownLatch)this.payload).countDown();
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so the compiler accepts the undeclared
      // throw; the return type only lets callers write throw.
      throw (T)thrown;
   }
}
