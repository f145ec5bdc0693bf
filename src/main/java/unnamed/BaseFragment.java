package unnamed;

import androidx.preference.PreferenceFragmentCompat;

/** The base of the app's preference screens: a page of the main screen with a native ad. */
public abstract class BaseFragment extends PreferenceFragmentCompat implements PageFragment {
}
