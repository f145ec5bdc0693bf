/*
 * Read-only, random-access List base whose lookup, equality, hashing and iteration methods rely
 * only on size and get. add, addAll, remove and set throw UnsupportedOperationException. copyOf
 * and wrapArray build array-backed lists and share the EMPTY instance for zero length. subList
 * returns the list itself, EMPTY or a view. Elements are expected to be non-null: copyOf rejects
 * nulls, and the index lookups treat null as absent.
 */
package unnamed;

import j$.util.List$_CC;
import j$.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.function.UnaryOperator;

public abstract class ImmutableList extends BaseCollection implements List, RandomAccess, j$.util.List {
    /**
     * A single shared iterator serves every empty list, so iterating one allocates nothing.
     */
    public static final IndexedIterator EMPTY_ITERATOR = new IndexedIterator(ArrayBackedList.EMPTY, 0);

    public static ArrayBackedList wrapArray(final Object[] array, final int n) {
        // A zero count returns the shared EMPTY list instead of wrapping the array.
        if (n == 0) {
            return ArrayBackedList.EMPTY;
        }
        return new ArrayBackedList(array, n);
    }

    public static ImmutableList copyOf(final ArrayList list) {
        // Copying to an array first means later changes to the source list do not reach the
        // result.
        final Object[] array = list.toArray();
        final int length = array.length;
        for (int i = 0; i < length; ++i) {
            // The first null stops the copy. rejectNull receives a message built from that index,
            // and null is returned if it does not throw.
            if (array[i] == null) {
                ElementChecks.rejectNull(Texts.withNumber(i, "at index "));
                return null;
            }
        }
        return wrapArray(array, length);
    }

    @Override
    public final void add(int n, Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int n, Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Fills the array from index 0 and returns the count written, so the caller must supply an
     * array with room for size elements.
     */
    @Override
    public int copyInto(final Object[] array) {
        for (int size = this.size(), i = 0; i < size; ++i) {
            array[i] = this.get(i);
        }
        return this.size();
    }

    @Override
    public final boolean contains(final Object o) {
        return this.indexOf(o) >= 0;
    }

    @Override
    public final ImmutableList asImmutableList() {
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Equality follows the List contract: the same size and pairwise equal elements in order,
        // whatever the other list's class.
        if (o instanceof List) {
            final List list = (List)o;
            final int size = this.size();
            if (size == list.size()) {
                // Random-access lists are compared by index. Other lists are walked in step with
                // iterators, and an element left over on either side means the lists are unequal.
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; ++i) {
                        if (!Objects.equals(this.get(i), list.get(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                final IndexedIterator listIterator = this.listIterator(0);
                final Iterator iterator = list.iterator();
                while (listIterator.hasNext()) {
                    if (!iterator.hasNext()) {
                        return false;
                    }
                    if (!Objects.equals(listIterator.next(), iterator.next())) {
                        return false;
                    }
                }
                return !iterator.hasNext();
            }
        }
        return false;
    }

    @Override
    public ImmutableList subList(final int i, final int n) {
        // k is the sublist length. For example, subList(2, 5) on a 10-element list gives a
        // 3-element view starting at index 2, while subList(0, 10) returns this list itself.
        CoroutineLauncher.checkRange(i, n, this.size());
        final int k = n - i;
        if (k == this.size()) {
            return this;
        }
        if (k == 0) {
            return ArrayBackedList.EMPTY;
        }
        return new SubList(this, i, k);
    }

    @Override
    public final int hashCode() {
        int n = 1;
        for (int size = this.size(), i = 0; i < size; ++i) {
            // This uses the same formula as List.hashCode, starting at 1 and multiplying by 31 per
            // element. Calling hashCode with no null check assumes elements are never null.
            n = n * 31 + this.get(i).hashCode();
        }
        return n;
    }

    @Override
    public final int indexOf(final Object o) {
        // Null is never found, which also keeps o.equals from being called on null.
        if (o == null) {
            return -1;
        }
        for (int size = this.size(), i = 0; i < size; ++i) {
            if (o.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public final int lastIndexOf(final Object o) {
        if (o == null) {
            return -1;
        }
        // The scan runs from the end, so the highest matching index is returned.
        for (int i = this.size() - 1; i >= 0; --i) {
            if (o.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final IndexedIterator listIterator(final int i) {
        CoroutineLauncher.checkPosition(i, this.size());
        // The position is validated before the empty check, and every empty list then gets the
        // shared iterator.
        if (this.isEmpty()) {
            return ImmutableList.EMPTY_ITERATOR;
        }
        return new IndexedIterator(this, i);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void replaceAll(UnaryOperator unaryOperator) {
        List$_CC.$default$replaceAll(this, unaryOperator);
    }

    @Override
    public final Object set(int n, Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sort(Comparator comparator) {
        List$_CC.$default$sort(this, comparator);
    }
}
