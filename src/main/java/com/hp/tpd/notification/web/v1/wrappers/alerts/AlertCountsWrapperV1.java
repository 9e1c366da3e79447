/*
 * Wraps a map of counts so it serializes under a counts property; the map is kept as passed, so
 * later changes to it show in the output.
 */
package com.hp.tpd.notification.web.v1.wrappers.alerts;

import java.util.Map;

/**
 * Alert counts by severity: {"counts": {"Critical": 2, ...}}.
 */
public class AlertCountsWrapperV1 {

  private final Map<String, Object> counts;

  public AlertCountsWrapperV1(Map<String, Object> counts) {
    this.counts = counts;
  }

  public Map<String, Object> getCounts() {
    return counts;
  }
}
