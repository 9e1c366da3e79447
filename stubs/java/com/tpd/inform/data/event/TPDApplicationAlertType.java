/*
 * Stand-in for the storage systems' data library, which this project cannot have: the application
 * alert types that the notification module creates, each with the name of its EventSeverity.
 */
package com.tpd.inform.data.event;

public enum TPDApplicationAlertType {
  SYSTEM_CONNECTION_LOST("MAJOR"),
  SYSTEM_CONNECTION_RESTORED("INFORMATIONAL"),
  SYSTEM_CERTIFICATE_EXPIRING("MINOR");

  private final String severity;

  TPDApplicationAlertType(String severity) {
    this.severity = severity;
  }

  /** The name of the alert type's severity. */
  public String getSeverity() {
    return severity;
  }
}
