package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** A page hosted in a screen's content frame; it loads its native ad once ads may be requested. */
public interface PageFragment {
    void loadNativeAd();

    /** A screen's fragment manager, finding the page that fills a container. */
    final class Host {
        public final FragmentManager manager;

        public Host(FragmentManager manager) {
            this.manager = manager;
        }

        /** The page in the container, or null when the container holds none or another fragment. */
        public PageFragment findById(int containerId) {
            Fragment fragment = manager.findFragmentById(containerId);
            return fragment instanceof PageFragment ? (PageFragment) fragment : null;
        }
    }
}
