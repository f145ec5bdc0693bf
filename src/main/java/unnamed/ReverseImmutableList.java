/*
 * Presents another immutable list in reverse order without copying it. Every index i maps to size
 * - 1 - i in the forward list, and reverse() hands back the forward list itself, so reversing
 * twice returns the original object.
 */
package unnamed;

public final class ReverseImmutableList extends ImmutableListBase {
   public final transient ImmutableListBase forward;

   public ReverseImmutableList(ImmutableListBase table) {
      super(0);
      this.forward = table;
   }

   @Override
   public final boolean contains(Object key) {
      return this.forward.contains(key);
   }

   @Override
   public final ImmutableListBase reverse() {
      return this.forward;
   }

   @Override
   public final ImmutableListBase subList(int start, int end) {
      ImmutableListBase list = this.forward;
      // The range is checked against the reversed view and then mirrored. Example: for size 5,
      // subList(1, 3) takes forward.subList(2, 4), which holds forward elements 2 and 3, and
      // reverses it to give forward elements 3 and 2, the items at reversed positions 1 and 2.
      IndexChecks.checkRange(start, end, list.size());
      return list.subList(list.size() - end, list.size() - start).reverse();
   }

   @Override
   public final Object get(int index) {
      ImmutableListBase list = this.forward;
      IndexChecks.checkElement(index, list.size());
      return list.get(list.size() - 1 - index);
   }

   @Override
   public final int indexOf(Object key) {
      ImmutableListBase list = this.forward;
      // The first match in reverse order is the last match in the forward list. Example: for
      // forward [a, b, a], lastIndexOf(a) is 2, so indexOf(a) is 3 - 1 - 2 = 0. lastIndexOf below
      // mirrors this using indexOf and gives 2.
      int position = list.lastIndexOf(key);
      if (position >= 0) {
         return list.size() - 1 - position;
      }

      return -1;
   }

   @Override
   public final int lastIndexOf(Object key) {
      ImmutableListBase list = this.forward;
      int position = list.indexOf(key);
      if (position >= 0) {
         return list.size() - 1 - position;
      }

      return -1;
   }

   @Override
   public final int size() {
      return this.forward.size();
   }
}
