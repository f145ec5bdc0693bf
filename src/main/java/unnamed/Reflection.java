/*
 * Chooses the Kotlin reflection factory once at class load: the full implementation if it can be
 * loaded and instantiated, otherwise a basic factory, so factory is never null.
 */
package unnamed;

public abstract class Reflection {
   public static final KotlinReflectionFactory factory;

   static {
      KotlinReflectionFactory loaded = null;

      try {
         loaded = (KotlinReflectionFactory)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
      } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
         // full reflection is not available; the basic factory is used
      }

      if (loaded == null) {
         loaded = new KotlinReflectionFactory();
      }

      factory = loaded;
   }

   /**
    * Each call returns a new reference; nothing is cached.
    */
   public static KotlinClassReference kotlinClass(Class javaClass) {
      return new KotlinClassReference(javaClass);
   }
}
