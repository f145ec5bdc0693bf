/*
 * Contract for asking whether a class is registered and for getting the message layout stored for
 * it.
 */
package unnamed;

public interface ClassRegistry {

    boolean isRegistered(Class<?> cl);

    MessageLayout getRegistration(Class<?> cl);
}
