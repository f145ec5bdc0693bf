/*
 * Serves both as named constants grouped by kind and as a failure callback that reports errors
 * under its label. Kinds 0 to 3 return their label from toString; any other kind falls back to the
 * default Object text. onFailure sends the label and the error to the runtime's exception
 * reporter, while onSuccess does nothing.
 */
package unnamed;

public final class PrefixType implements ResultCallback {
   public static final PrefixType FOLD = new PrefixType("FOLD", 0);
   public static final PrefixType HINGE = new PrefixType("HINGE", 0);
   public static final PrefixType UNKNOWN_PREFIX = new PrefixType("UNKNOWN_PREFIX", 1);
   public static final PrefixType TINK = new PrefixType("TINK", 1);
   public static final PrefixType LEGACY = new PrefixType("LEGACY", 1);
   public static final PrefixType RAW = new PrefixType("RAW", 1);
   public static final PrefixType CRUNCHY = new PrefixType("CRUNCHY", 1);
   public static final PrefixType WITH_ID_REQUIREMENT = new PrefixType("WITH_ID_REQUIREMENT", 1);
   public static final PrefixType TINK_VARIANT = new PrefixType("TINK", 2);
   public static final PrefixType NO_PREFIX = new PrefixType("NO_PREFIX", 2);
   public static final PrefixType SHA256 = new PrefixType("SHA256", 3);
   public static final PrefixType SHA384 = new PrefixType("SHA384", 3);
   public static final PrefixType SHA512 = new PrefixType("SHA512", 3);
   public final int kind;
   /**
    * Stays null when built with the kind-only constructor, so onFailure then reports with a null
    * label.
    */
   public String label;

   public PrefixType(int kind) {
      this.kind = kind;
   }

   public PrefixType(String label, int kind) {
      this.kind = kind;
      this.label = label;
   }

   @Override
   public void onSuccess(Object result) {
   }

   @Override
   public void onFailure(Throwable error) {
      String label = this.label;
      AdRuntime.instance.exceptionReporter.report(label, error);
   }

   @Override
   public String toString() {
      switch(this.kind) {
      case 0:
      case 1:
      case 2:
      case 3:
         return this.label;
      default:
         return super.toString();
      }
   }
}
