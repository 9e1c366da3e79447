/*
 * Immutable once built; a null value is kept as given.
 */
package com.hp.tpd.share.web.wrappers.base;

/**
 * A single string answered as {"value": "..."}.
 */
public class StringValue {

  private final String value;

  public StringValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
