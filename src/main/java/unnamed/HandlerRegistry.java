/*
 * Keeps handlers in a LinkedHashMap, so iteration follows insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class HandlerRegistry extends RegistryBase {
  public final LinkedHashMap handlers = new LinkedHashMap();
}
