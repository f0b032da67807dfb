/*
 * Maps a locale to a charset name through a table filled once when the class loads; getCharset
 * tries the language-and-country key before the bare language, so "zh_TW" gets Big5 while "zh_CN"
 * falls back to "zh" and gets GB2312.
 */
package jeus.servlet.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The usual character set of the text of a locale, for a response whose locale is set and whose
 * encoding is not.
 */
public class CharsetMap {

    /**
     * Keys are language codes or "language_COUNTRY"; only the static block writes it, and
     * getCharset only reads it.
     */
    private static final Map map = new HashMap();

    static {
        String[][] m = {
            {"en", "ISO-8859-1"}, {"fr", "ISO-8859-1"}, {"de", "ISO-8859-1"}, {"es", "ISO-8859-1"},
            {"it", "ISO-8859-1"}, {"pt", "ISO-8859-1"}, {"nl", "ISO-8859-1"}, {"da", "ISO-8859-1"},
            {"sv", "ISO-8859-1"}, {"no", "ISO-8859-1"}, {"fi", "ISO-8859-1"}, {"is", "ISO-8859-1"},
            {"ca", "ISO-8859-1"}, {"af", "ISO-8859-1"}, {"eu", "ISO-8859-1"}, {"fo", "ISO-8859-1"},
            {"ga", "ISO-8859-1"}, {"gl", "ISO-8859-1"},
            {"cs", "ISO-8859-2"}, {"hr", "ISO-8859-2"}, {"hu", "ISO-8859-2"}, {"pl", "ISO-8859-2"},
            {"ro", "ISO-8859-2"}, {"sk", "ISO-8859-2"}, {"sl", "ISO-8859-2"}, {"sq", "ISO-8859-2"},
            {"mt", "ISO-8859-3"}, {"eo", "ISO-8859-3"},
            {"lt", "ISO-8859-4"}, {"lv", "ISO-8859-4"},
            {"ru", "ISO-8859-5"}, {"bg", "ISO-8859-5"}, {"be", "ISO-8859-5"}, {"mk", "ISO-8859-5"},
            {"sr", "ISO-8859-5"}, {"uk", "ISO-8859-5"},
            {"ar", "ISO-8859-6"}, {"el", "ISO-8859-7"}, {"iw", "ISO-8859-8"}, {"he", "ISO-8859-8"},
            {"tr", "ISO-8859-9"}, {"ja", "Shift_JIS"}, {"ko", "EUC-KR"}, {"zh", "GB2312"},
            {"zh_TW", "Big5"}, {"th", "TIS-620"}};
        for (int i = 0; i < m.length; i++) {
            map.put(m[i][0], m[i][1]);
        }
    }

    /** the charset of the locale ("language_COUNTRY" first, then the language), or null */
    public static String getCharset(Locale locale) {
        if (locale == null) {
            return null;
        }
        // A locale without a country builds a key like "fr_", which matches no entry, so the
        // lookup below decides.
        String charset = (String) map.get(locale.getLanguage() + "_" + locale.getCountry());
        if (charset == null) {
            // For example, Locale("ko", "KR") misses "ko_KR" and finds "ko", giving EUC-KR; an
            // unlisted language leaves null.
            charset = (String) map.get(locale.getLanguage());
        }
        return charset;
    }
}
