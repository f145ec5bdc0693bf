/*
 * Pairs a language with a region, normalizing the language through `LocaleUtil` at construction.
 * Because of that, equality and hashing apply to the normalized form, not to the raw input.
 * Equality needs the exact same class and both fields equal. The hash is the region's hash * 31,
 * plus the language's hash when the language is not null. `toString` renders "{ lang=<language>,
 * '<region>' }".
 */
package unnamed;

import j$.util.Objects;

public final class LanguageTag {
    public final String language;
    public final String region;

    static  {
        String defaultValue = LocaleUtil.DEFAULT_VALUE;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
    }

    public LanguageTag(String language, String region) {
        super();
        this.language = LocaleUtil.normalizeLanguage(language);
        this.region = region;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(obj != null) {
            if(LanguageTag.class != obj.getClass()) {
                return false;
            }

            LanguageTag languageTag = (LanguageTag)obj;
            if(Objects.equals(this.language, languageTag.language) && Objects.equals(this.region, languageTag.region)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int result = this.region.hashCode() * 0x1F;
        String language = this.language;
        if(language != null) {
            return result + language.hashCode();
        }

        return result;
    }

    @Override
    public final String toString() {
        String language = this.language;
        String region = this.region;
        // The buffer size is the two strings' lengths plus 13 for the fixed text. `String.valueOf`
        // makes a null part count as the four characters of "null".
        StringBuilder builder = new StringBuilder(String.valueOf(language).length() + 13 + String.valueOf(region).length());
        StringFormatter.appendAll(builder, "{ lang=", language, ", \'", region);
        builder.append("\' }");
        return builder.toString();
    }
}
