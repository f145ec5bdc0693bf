package unnamed;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.preference.Preference;

/**
 * The language list (kind 21, the only one): the chosen value is the index of a label in
 * SettingsFragment's language list, and the app takes that language at once ("0", automatic,
 * follows the system).
 */
public final class LanguageChangeListener implements Preference.OnPreferenceChangeListener {
    /** The language tags in the order of SettingsFragment's labels. */
    static final String[] TAGS = {
        "", "id", "ms", "cs", "da", "de", "en", "es", "fr", "it", "ko", "nb", "pl", "pt", "tr", "vi",
        "ru", "ja", "zh-TW", "zh-CN", "el", "th", "bg"
    };

    public final int kind;
    public final SettingsFragment fragment;

    public LanguageChangeListener(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String tag = TAGS[Integer.parseInt((String) newValue)];
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag));
        return true;
    }
}
