/*
 * Gives other classes the app's string resource ids under readable names. The set covers language
 * names, ad and premium messages, the OK label and the share text. Each value is copied from the
 * generated R.string constant, so it is the id and not the text. The text is looked up through a
 * Context at the point of use.
 */
package unnamed;

/** R.string under the name the code reads. */
public final class StringIds {
    public static final int automatic = R.string.automatic;
    public static final int bulgarian = R.string.bulgarian;
    public static final int czech = R.string.czech;
    public static final int danish = R.string.danish;
    public static final int deutsch = R.string.deutsch;
    public static final int english = R.string.english;
    public static final int failed_load_ads = R.string.failed_load_ads;
    public static final int french = R.string.french;
    public static final int go_premium = R.string.go_premium;
    public static final int greek = R.string.greek;
    public static final int indonesian = R.string.indonesian;
    public static final int italian = R.string.italian;
    public static final int japanese = R.string.japanese;
    public static final int korean = R.string.korean;
    public static final int malay = R.string.malay;
    public static final int norsk = R.string.norsk;
    public static final int ok = R.string.ok;
    /**
     * Takes the package name as its format argument; SettingsListener passes
     * activity.getPackageName() when it builds the share message.
     */
    public static final int share_text = R.string.share_text;
    public static final int polish = R.string.polish;
    public static final int portuguese = R.string.portuguese;
    public static final int premium = R.string.premium;
    public static final int premium_feature = R.string.premium_feature;
    public static final int russian = R.string.russian;
    public static final int simplified_chinese = R.string.simplified_chinese;
    public static final int spanish = R.string.spanish;
    public static final int thai = R.string.thai;
    public static final int traditional_chinese = R.string.traditional_chinese;
    public static final int turkish = R.string.turkish;
    public static final int vietnam = R.string.vietnam;
    public static final int watch_ad = R.string.watch_ad;
    public static final int watch_ad_to_unlock = R.string.watch_ad_to_unlock;

    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private StringIds() {
    }
}
