/*
 * Creates mediation adapter wrappers by name in one of two modes fixed by the constructor used.
 * Mode 0 builds each adapter once through the provider and caches its wrapper in the HashMap held
 * in source, so repeat calls for a name return the same wrapper. Mode 1 finds an RTB adapter, from
 * the provider or from the registry's concurrent map as a flag decides, and returns a new wrapper
 * on each call, or null when no adapter is found.
 */
package unnamed;

import android.os.RemoteException;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;

import org.json.JSONObject;

public final class AdapterFactory implements AdapterCreator {
   /**
    * 0 selects the caching path and any other value the RTB path; only the constructors set it.
    */
   public final int mode;
   public final Object source;
   public final AdapterSource adapterProvider;

   public AdapterFactory(RtbAdapterRegistry registry, AdapterSource provider) {
      this.mode = 1;
      this.source = registry;
      this.adapterProvider = provider;
   }

   public AdapterFactory(AdapterSource provider) {
      this.mode = 0;
      this.source = new HashMap<>();
      this.adapterProvider = provider;
   }

   @Override
   public final AdapterWrapper createAdapter(String adapterName, JSONObject config) {
      switch(this.mode) {
      case 0: {
         AdapterWrapper wrapper;
         // Locking on this makes the lookup and the put one step, so two threads asking for the
         // same name share one adapter; config only matters on the first request for a name.
         synchronized (this) {
            HashMap cache = (HashMap)this.source;
            wrapper = (AdapterWrapper)cache.get(adapterName);
            if (wrapper == null) {
               MediationAdapter adapter = this.adapterProvider.create(adapterName, config);
               wrapper = new AdapterWrapper(adapter, new AdapterListener(), adapterName);
               cache.put(adapterName, wrapper);
            }
         }

         return wrapper;
      }
      default: {
         FlagKey flag = AdFlagDefinitions.rtbFromProviderFlag;
         boolean fromProvider = (Boolean)AdClientRegistry.instance.flags.read(flag);
         AdapterWrapper wrapper = null;
         RtbAdapter adapter;
         if (fromProvider) {
            try {
               // keeps the catch below valid when the call declares no RemoteException
               if (false) {
                  throw (RemoteException)null;
               }

               adapter = this.adapterProvider.createRtbAdapter(adapterName);
            } catch (RemoteException e) {
               int logLevel = AdLog.level;
               AdLog.error("Coundn't create RTB adapter: ", e);
               adapter = null;
            }
         } else {
            ConcurrentHashMap adapters = ((RtbAdapterRegistry)this.source).adapters;
            if (adapters.containsKey(adapterName)) {
               adapter = (RtbAdapter)adapters.get(adapterName);
            } else {
               adapter = null;
            }
         }

         if (adapter != null) {
            RtbAdapterListener listener = new RtbAdapterListener();
            wrapper = new AdapterWrapper(adapter, listener, adapterName);
         }

         return wrapper;
      }
      }
   }
}
