/*
 * Adds nothing to BaseRequestWrapper; it only hands the wrapped request to the base constructor.
 */
package unnamed;

public final class SimpleRequestWrapper extends BaseRequestWrapper {

   public SimpleRequestWrapper(WrappedRequest request) {
      super(request);
   }
}
