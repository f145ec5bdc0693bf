// Stand-in for the old support-library SimpleArrayMap that material-dialogs 0.9.6.0 was built
// against (the support libraries are not served): the AndroidX map under the old name.
package android.support.v4.util;

/** The AndroidX SimpleArrayMap under the support-library name. */
public class SimpleArrayMap<K, V> extends androidx.collection.SimpleArrayMap<K, V> {
}
