/*
 * Describes a factory that creates an object from an application context and lists its
 * dependencies.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ComponentFactory {
  Object create(Context appContext);
  List getDependencies();
}
