/*
 * Thread-safe, chainable builder that gathers details of one request and freezes them into a
 * RequestSnapshot through build(). Each setter locks on this object and returns it. The session id
 * and the error hashes are kept only while the requestDetailsEnabled flag is on.
 * captureContextState records the network type, the screen orientation and the open time, and
 * recordClosedTime records the close time. build() fills in whichever of these is still missing,
 * then succeeds only once; later calls get null.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;

public final class RequestInfo implements RequestInfoBuilder {

    public int networkType;
    public int orientation;
    public boolean built;
    public boolean ready;
    public final Context context;
    public final int variant;
    /**
     * -1 means no close time has been recorded yet; build() checks for a negative value.
     */
    public long closedAt = -1;
    public String title;
    public String description;
    public String stackHash;
    public String exceptionHash;
    /**
     * Stays 0 until captureContextState runs.
     */
    public long openedAt = 0;
    public boolean enabled = false;
    public String requestId;
    public String requestToken;
    public String sessionId;
    public int format;
    public int mediaType;

    /**
     * Strings start empty, so hasRequestId is false until setRequestId gets a non-empty value;
     * format, orientation and media type start at 2.
     */
    public RequestInfo(final Context context, final int variant) {
        this.format = 2;
        this.orientation = 2;
        this.networkType = 0;
        this.title = "";
        this.description = "";
        this.requestId = "";
        this.requestToken = "";
        this.mediaType = 2;
        this.exceptionHash = "";
        this.stackHash = "";
        this.sessionId = "";
        this.built = false;
        this.ready = false;
        this.context = context;
        this.variant = variant;
    }

    @Override
    public final RequestInfoBuilder setSessionId(final String sessionId) {
        synchronized (this) {
            // With the flag off the call changes nothing but still returns this for chaining.
            if (((Boolean) FlagRegistry.instance.reader.get(Flags.requestDetailsEnabled)).booleanValue()) {
                this.sessionId = sessionId;
            }
            return this;
        }
    }

    @Override
    public final RequestInfoBuilder setRequestToken(final String requestToken) {
        synchronized (this) {
            this.requestToken = requestToken;
            return this;
        }
    }

    @Override
    public final RequestInfoBuilder captureContext() {
        captureContextState();
        return this;
    }

    @Override
    public final RequestInfoBuilder setEnabled(final boolean enabled) {
        synchronized (this) {
            this.enabled = enabled;
            return this;
        }
    }

    @Override
    public final RequestInfoBuilder setError(final Throwable th) {
        synchronized (this) {
            if (((Boolean) FlagRegistry.instance.reader.get(Flags.requestDetailsEnabled)).booleanValue()) {
                // SHA-256 digest of the full stack trace text; a null digest becomes the empty
                // string, so stackHash is never left null by this call.
                String hash = Digests.hash(ErrorFormat.stackTraceOf(th), "SHA-256");
                if (hash == null) {
                    hash = "";
                }
                this.stackHash = hash;
                // First line of the stack trace.
                final TextSplitter splitter = TextSplitter.on(new SingleCharMatcher('\n'));
                // Stores the stack trace text up to its first newline, not a digest, despite the
                // field name.
                this.exceptionHash = (String) ((SplitStrategy) splitter.strategy).iterator(splitter, ErrorFormat.stackTraceOf(th)).next();
            }
            return this;
        }
    }

    /**
     * Return whether {@link #captureContextState()} has been called yet.
     *
     * @return true if {@link #captureContextState()} has been called.
     */
    @Override
    public final synchronized boolean isReady() {
        // Also becomes true when build() captures the context itself.
        return this.ready;
    }

    @Override
    public final RequestInfoBuilder applyBinderInfo(final BinderHolder holder) {
        synchronized (this) {
            // With no binder, the title and description stay unchanged.
            final IBinder binder = holder.binder;
            if (binder != null) {
                // Assumes the binder is a BinderInfo; any other binder type throws
                // ClassCastException.
                final BinderInfo info = (BinderInfo) binder;
                // Empty values never overwrite a title or description that is already set.
                if (!TextUtils.isEmpty(info.title)) {
                    this.title = info.title;
                }
                if (!TextUtils.isEmpty(info.description)) {
                    this.description = info.description;
                }
            }
            return this;
        }
    }

    @Override
    public final RequestInfoBuilder markClosed() {
        recordClosedTime();
        return this;
    }

    @Override
    public final RequestInfoBuilder setFormat(final int format) {
        synchronized (this) {
            this.format = format;
            return this;
        }
    }

    @Override
    public final RequestInfoBuilder applyResponse(final ResponseInfo response) {
        synchronized (this) {
            final ResponseHeader header = (ResponseHeader) response.header;
            // An empty header title keeps the current title.
            if (!TextUtils.isEmpty(header.title)) {
                this.title = header.title;
            }
            final List<ResponseEntry> list = (List<ResponseEntry>) response.entries;
            final int size = list.size();
            // The first entry with a non-empty description wins; an empty list, or one with only
            // empty descriptions, keeps the current description.
            for (int i = 0; i < size; i++) {
                final ResponseEntry entry = list.get(i);
                if (!TextUtils.isEmpty(entry.description)) {
                    this.description = entry.description;
                    break;
                }
            }
            return this;
        }
    }

    @Override
    public final boolean hasRequestId() {
        return !TextUtils.isEmpty(this.requestId);
    }

    @Override
    public final RequestInfoBuilder setRequestId(final String requestId) {
        synchronized (this) {
            this.requestId = requestId;
            return this;
        }
    }

    public final synchronized void captureContextState() {
        final AppServices services = AppServices.instance;
        // The network type is read again on every call, so a repeated capture overwrites the
        // earlier value and the open time.
        this.networkType = services.deviceInfo.getNetworkType(this.context);
        final Resources resources = this.context.getResources();
        Configuration configuration = null;
        if (resources != null) {
            configuration = resources.getConfiguration();
        }
        // 2 when unknown, 4 for landscape, 3 otherwise.
        int orientation;
        if (configuration == null) {
            orientation = 2;
        } else {
            int n;
            // 2 is Configuration.ORIENTATION_LANDSCAPE; portrait, square and undefined all fall to
            // the other case.
            if (configuration.orientation == 2) {
                n = 4;
            } else {
                n = 3;
            }
            orientation = n;
        }
        this.orientation = orientation;
        services.clock.getClass();
        // elapsedRealtime counts milliseconds since boot, sleep included, so the open and close
        // times stay comparable even if the wall clock changes.
        this.openedAt = SystemClock.elapsedRealtime();
        // Set last, after every context field has been written.
        this.ready = true;
    }

    public final synchronized void recordClosedTime() {
        AppServices.instance.clock.getClass();
        // Each call overwrites the previous close time.
        this.closedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public final RequestSnapshot build() {
        synchronized (this) {
            // A second build returns null, so callers must keep the first snapshot.
            if (this.built) {
                return null;
            }
            this.built = true;
            // Ensures the snapshot always has context and an open time, even if captureContext was
            // never called.
            if (!this.ready) {
                this.captureContextState();
            }
            // Ensures the snapshot always has a close time.
            if (this.closedAt < 0L) {
                this.recordClosedTime();
            }
            // Created while the lock is still held, so no synchronized setter can change fields
            // while the snapshot is built.
            return new RequestSnapshot(this);
        }
    }

    @Override
    public final RequestInfoBuilder setMediaType(final int mediaType) {
        synchronized (this) {
            this.mediaType = mediaType;
            return this;
        }
    }
}
