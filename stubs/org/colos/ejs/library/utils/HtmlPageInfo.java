/*
 * Stand-in for the simulation runtime's HtmlPageInfo: one description page of a model for one locale.
 */
package org.colos.ejs.library.utils;

public class HtmlPageInfo {
  private final LocaleItem item;
  private final String address;

  public HtmlPageInfo(LocaleItem _item, String _title, String _address) {
    item = _item;
    address = _address;
  }

  public LocaleItem getLocaleItem() { return item; }
  public String getAddress() { return address; }
}
