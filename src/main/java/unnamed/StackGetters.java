/*
 * Picks a caller-stack getter once at class load by trying the listed class names in order and
 * keeping the first that loads and instantiates. Any throwable moves on to the next name, and the
 * base getter is the fallback.
 */
package unnamed;

public abstract class StackGetters {
   public static final String[] getterClassNames = new String[]{
      "com.google.common.flogger.util.StackWalkerStackGetter",
      "com.google.common.flogger.util.JavaLangAccessStackGetter"
   };
   public static final CallerStackGetter stackGetter;

   static {
      CallerStackGetter getter = null;
      // the first implementation that can be loaded wins
      for (int i = 0; i < getterClassNames.length && getter == null; i++) {
         try {
            getter = Class.forName(getterClassNames[i]).asSubclass(CallerStackGetter.class).getDeclaredConstructor().newInstance();
         } catch (Throwable e) {
            getter = null;
         }
      }

      stackGetter = getter != null ? getter : new CallerStackGetter();
   }
}
