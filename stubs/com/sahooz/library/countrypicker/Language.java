// 替身 (stand-in): replacement for countrypicker's Language, written from the app's calls.
package com.sahooz.library.countrypicker;

/** Language of the country names; {@link #key} is the name field in assets/countries.json. */
public enum Language {
    SIMPLIFIED_CHINESE("zh");

    public final String key;

    Language(String key) {
        this.key = key;
    }
}
