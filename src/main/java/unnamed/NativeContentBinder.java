/*
 * Binder interface, extending `IInterface`, for a native content object. Views are passed in as
 * `WrappedObject` handles to attach them or bind a surface. Getters expose the content's images,
 * text fields, rating, duration, progress, volume, state, extras, items, ad details and session.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface NativeContentBinder extends IInterface {
    void attachViews(WrappedObject root, WrappedObject clickable, WrappedObject nonClickable);

    void bindSurface(WrappedObject view);

    WrappedObject getCover();

    double getDuration();

    WrappedObject getIcon();

    String getLabel();

    float getProgress();

    ContentState getState();

    WrappedObject getThumbnail();

    String getTitle();

    float getVolume();

    boolean isActive();

    boolean isReady();

    void pause();

    void release();

    void unbindSurface(WrappedObject view);

    String getAuthor();

    Bundle getExtras();

    List getItems();

    AdDetails getAdInfo();

    String getCategory();

    float getRating();

    String getSubtitle();

    ContentSession getSession();

    String getDescription();
}
