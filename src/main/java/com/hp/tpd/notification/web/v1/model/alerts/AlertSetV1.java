/*
 * Carries the target state of a setState action, which AlertsLogicV1 checks against New,
 * Acknowledged and Fixed.
 */
package com.hp.tpd.notification.web.v1.model.alerts;

/**
 * The parameters of an alert's setState action.
 */
public class AlertSetV1 {

  private String state;

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }
}
