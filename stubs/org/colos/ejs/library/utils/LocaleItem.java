/*
 * Stand-in for the simulation runtime's LocaleItem: a locale a model can be shown in, or the default one.
 */
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.Locale;

public class LocaleItem {
  private static final LocaleItem DEFAULT = new LocaleItem("_default_");
  private final String keyword;

  private LocaleItem(String _keyword) { keyword = _keyword; }

  /** "_default_" gives the default item, a language that Java knows gives its item, anything else null. */
  public static LocaleItem getLocaleItem(String _keyword) {
    if (DEFAULT.keyword.equals(_keyword)) return DEFAULT;
    if (_keyword == null) return null;
    String language = _keyword.split("[_-]")[0];
    if (!Arrays.asList(Locale.getISOLanguages()).contains(language)) return null;
    return new LocaleItem(_keyword);
  }

  public boolean isDefaultItem() { return this == DEFAULT; }

  @Override
  public boolean equals(Object _other) {
    return _other instanceof LocaleItem && ((LocaleItem) _other).keyword.equals(keyword);
  }

  @Override
  public int hashCode() { return keyword.hashCode(); }

  @Override
  public String toString() { return keyword; }
}
