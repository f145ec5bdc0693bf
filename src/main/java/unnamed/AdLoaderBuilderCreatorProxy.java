/*
 * Binds a remote IBinder to the ad loader builder creator interface descriptor through the base
 * proxy.
 */
package unnamed;

import android.os.IBinder;

public final class AdLoaderBuilderCreatorProxy extends BinderInterfaceProxy {
   public AdLoaderBuilderCreatorProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator", 4);
   }
}
