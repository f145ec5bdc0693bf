/*
 * Supplies fixed placeholder names, line number 0 and a null file name, so callers of getFileName
 * must handle null.
 */
package unnamed;

// A fallback used for unknown stack elements.
public final class UnknownStackFrame extends StackFrameInfo {

   @Override
   public final String getClassName() {
      return "<unknown class>";
   }

   @Override
   public final String getMethodName() {
      return "<unknown method>";
   }

   @Override
   public final int getLineNumber() {
      return 0;
   }

   @Override
   public final String getFileName() {
      return null;
   }
}
