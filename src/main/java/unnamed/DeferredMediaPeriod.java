/*
 * Wraps a playback period that may not exist yet. It holds the identifier, allocator and prepare
 * position until prepareMediaPeriod asks mediaSourceFactory to build the real period, then
 * forwards most calls to it. It also sits between the real period and the caller's callback,
 * re-reporting preparation and load requests as coming from itself. A seek position in
 * pendingSeekUs overrides the prepare position when the period is created and prepared, and once
 * more in selectTracks, which then clears it. prepare and prepareMediaPeriod may run in either
 * order; whichever runs second starts preparing the real period.
 */
package unnamed;

// A period which may defer its creation if the period creator is not known yet.
public final class DeferredMediaPeriod implements PlaybackPeriod, PeriodCallback {


   /**
    * Must be assigned before prepareMediaPeriod, which null-checks it through getClass() and
    * throws NullPointerException when it is missing.
    */
   public PeriodSource mediaSourceFactory;
   public PeriodCallback callback;
   /**
    * Null until prepareMediaPeriod runs. isLoading, continueLoading and maybeThrowPrepareError
    * check for null; the other forwarding methods dereference it directly, so they need the period
    * to exist first.
    */
   public PlaybackPeriod mediaPeriod;
   public final BufferAllocator allocator;
   public final PeriodId id;
   public final long preparePositionUs;
   /**
    * Holds the unset marker -9223372036854775807L unless a seek target is assigned; selectTracks
    * resets it to that marker after its first use.
    */
   public long pendingSeekUs;

   public DeferredMediaPeriod(PeriodId id, BufferAllocator allocator, long preparePositionUs) {
      this.id = id;
      this.allocator = allocator;
      this.preparePositionUs = preparePositionUs;
      this.pendingSeekUs = -9223372036854775807L;
   }

   /**
    * Stores the callback first, so a later prepareMediaPeriod knows to prepare the new period. If
    * the period already exists, it is prepared now with this wrapper as its callback, so its
    * events are relayed.
    */
   @Override
   public final void prepare(PeriodCallback callback, long positionUs) {
      this.callback = callback;
      if (this.mediaPeriod != null) {
         // Example: with pendingSeekUs unset and preparePositionUs 1000000, the period is prepared
         // at 1000000; with pendingSeekUs 3000000, it is prepared at 3000000.
         long startUs = this.pendingSeekUs;
         boolean unset = startUs == -9223372036854775807L;
         if (unset) {
            startUs = this.preparePositionUs;
         }

         this.mediaPeriod.prepare(this, startUs);
      }

   }

   /**
    * Reports false while no period exists, rather than failing.
    */
   @Override
   public final boolean isLoading() {
      BufferLoader loader = this.mediaPeriod;
      boolean loading = false;
      if (loader != null && loader.isLoading()) {
         loading = true;
      }

      return loading;
   }

   @Override
   public final long adjustSeekPositionUs(long positionUs, SeekSettings seekParameters) {
      PlaybackPeriod period = this.mediaPeriod;
      String deviceInfo = PlatformUtil.DEVICE_INFO;
      return period.adjustSeekPositionUs(positionUs, seekParameters);
   }

   @Override
   public final void discardBuffer(long positionUs) {
      PlaybackPeriod period = this.mediaPeriod;
      String deviceInfo = PlatformUtil.DEVICE_INFO;
      period.discardBuffer(positionUs);
   }

   @Override
   public final long getBufferedPositionUs() {
      BufferLoader loader = this.mediaPeriod;
      String deviceInfo = PlatformUtil.DEVICE_INFO;
      return loader.getBufferedPositionUs();
   }

   /**
    * Before the period exists no load can be continued, so false is returned.
    */
   @Override
   public final boolean continueLoading(LoadRequestInfo loadingInfo) {
      BufferLoader loader = this.mediaPeriod;
      boolean continued = false;
      continued = loader != null && loader.continueLoading(loadingInfo);
      return continued;
   }

   @Override
   public final long getNextLoadPositionUs() {
      BufferLoader loader = this.mediaPeriod;
      String deviceInfo = PlatformUtil.DEVICE_INFO;
      return loader.getNextLoadPositionUs();
   }

   @Override
   public final long seekToUs(long positionUs) {
      PlaybackPeriod period = this.mediaPeriod;
      String deviceInfo = PlatformUtil.DEVICE_INFO;
      return period.seekToUs(positionUs);
   }

   /**
    * Passes this wrapper, not the inner source, to the caller's callback, so the caller only ever
    * sees the wrapper. The inner period is given this wrapper as its callback only after callback
    * has been stored.
    */
   @Override
   public final void onSourcePrepared(PlaybackPeriod source) {
      PeriodCallback periodCallback = this.callback;
      String deviceInfo = PlatformUtil.DEVICE_INFO;
      periodCallback.onSourcePrepared(this);
   }

   @Override
   public final void reevaluateBuffer(long positionUs) {
      BufferLoader loader = this.mediaPeriod;
      String deviceInfo = PlatformUtil.DEVICE_INFO;
      loader.reevaluateBuffer(positionUs);
   }

   /**
    * Relays the inner period's load request to the caller's callback, naming this wrapper as the
    * source.
    */
   @Override
   public final void onContinueLoadingRequested(BufferLoader source) {
      PlaybackPeriod sourcePeriod = (PlaybackPeriod) source;
      PeriodCallback periodCallback = this.callback;
      String deviceInfo = PlatformUtil.DEVICE_INFO;
      periodCallback.onContinueLoadingRequested(this);
   }

   /**
    * Applies a pending seek only when the requested position equals preparePositionUs. Example:
    * with preparePositionUs 0 and pendingSeekUs 5000000, pos 0 becomes 5000000 and pos 2000 stays
    * 2000. The pending seek is cleared in both cases, so it affects at most one call.
    */
   @Override
   public final long selectTracks(TrackSelectionItem[] selections, boolean[] mayRetainStreamFlags, SampleSource[] streams, boolean[] streamResetFlags, long pos) {
      long realPos = pos;
      long seekUs = this.pendingSeekUs;
      long timeUnset = -9223372036854775807L;
      boolean hasPendingSeek = seekUs != timeUnset;
      if (hasPendingSeek) {
         boolean atPreparePosition = realPos == this.preparePositionUs;
         if (atPreparePosition) {
            realPos = this.pendingSeekUs;
         }
      }

      this.pendingSeekUs = timeUnset;
      PlaybackPeriod period = this.mediaPeriod;
      String deviceInfo = PlatformUtil.DEVICE_INFO;
      return period.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, realPos);
   }

   /**
    * Builds the real period through mediaSourceFactory at the pending seek position, or at
    * preparePositionUs when none is set. It prepares the period at once only if prepare has
    * already stored a callback. The parameter is the identifier passed to the factory and need not
    * be the id field.
    */
   public final void prepareMediaPeriod(PeriodId source) {
      long seekUs = this.pendingSeekUs;
      boolean unset = seekUs == -9223372036854775807L;
      if (unset) {
         seekUs = this.preparePositionUs;
      }

      PeriodSource factory = this.mediaSourceFactory;
      factory.getClass();
      PlaybackPeriod period = factory.createPeriod(source, this.allocator, seekUs);
      this.mediaPeriod = period;
      if (this.callback != null) {
         period.prepare(this, seekUs);
      }

   }

   @Override
   public final TrackGroupList getTrackGroups() {
      PlaybackPeriod period = this.mediaPeriod;
      String deviceInfo = PlatformUtil.DEVICE_INFO;
      return period.getTrackGroups();
   }

   /**
    * Before the period exists, errors come from the factory instead; when neither is set, nothing
    * is thrown.
    */
   @Override
   public final void maybeThrowPrepareError() {
      PlaybackPeriod period = this.mediaPeriod;
      if (period != null) {
         period.maybeThrowPrepareError();
      } else {
         PeriodSource factory = this.mediaSourceFactory;
         if (factory != null) {
            factory.maybeThrowSourceError();
         }
      }
   }

   @Override
   public final long readDiscontinuity() {
      PlaybackPeriod period = this.mediaPeriod;
      String deviceInfo = PlatformUtil.DEVICE_INFO;
      return period.readDiscontinuity();
   }
}
