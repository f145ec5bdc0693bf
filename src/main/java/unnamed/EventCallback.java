/*
 * Callback contract with one method that receives each delivered CallbackEvent.
 */
package unnamed;

public interface EventCallback {
    void onEvent(CallbackEvent event);
}
