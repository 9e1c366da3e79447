/*
 * Orders severities by declaration and shows them in title case.
 */
package com.hp.tpd.notification.web.v1.model.events;

/**
 * Alert severities, from the most to the least severe.
 */
public enum EventSeverity {
  FATAL, CRITICAL, MAJOR, MINOR, DEGRADED, INFORMATIONAL, DEBUG;

  /**
   * True only when this severity is strictly more severe than other.
   */
  public boolean worseThan(EventSeverity other) {
    // Lower ordinal is worse: FATAL.worseThan(MAJOR) is 0 < 2, so true.
    return ordinal() < other.ordinal();
  }

  /**
   * The display text, e.g. "Critical".
   */
  @Override
  public String toString() {
    // CRITICAL becomes C plus ritical, giving Critical.
    return name().charAt(0) + name().substring(1).toLowerCase();
  }
}
