/*
 * A plain JSON bean for one alert, which AlertsLogicV1 loads, stores, copies and fills with a
 * localized message per request; as a BaseHypermedia it can also carry links. type and
 * messageParameters build the message, while category, systemWWN, objectType, objectUID and state
 * are what listings filter on.
 */
package com.hp.tpd.notification.web.v1.model.alerts;

import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.share.web.model.base.BaseHypermedia;

import java.util.List;

/**
 * An alert that a storage system reports, or an application alert.
 */
public class AlertV1 extends BaseHypermedia {

  /**
   * Key of the alert in AlertsLogicV1's map; created alerts get a random UUID.
   */
  private String uid;
  private String systemWWN;
  private EventSeverity severity;
  private String state;
  private String category;
  private String objectType;
  private String objectUID;
  /**
   * Also the resource-bundle key of the message pattern; created alerts use the alert type's
   * constant name.
   */
  private String type;
  /**
   * Filled into the pattern by position, so the first is {0}; null counts as no parameters.
   */
  private List<String> messageParameters;
  /**
   * Not kept in the store: only copies get a message.
   */
  private String message;

  /** The alert's unique ID. */
  public String getUID() {
    return uid;
  }

  public void setUID(String uid) {
    this.uid = uid;
  }

  /** The WWN of the system that reports it. */
  public String getSystemWWN() {
    return systemWWN;
  }

  public void setSystemWWN(String systemWWN) {
    this.systemWWN = systemWWN;
  }

  public EventSeverity getSeverity() {
    return severity;
  }

  public void setSeverity(EventSeverity severity) {
    this.severity = severity;
  }

  /** "New", "Acknowledged" or "Fixed". */
  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  /** "customer", "service" or "application". */
  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getObjectType() {
    return objectType;
  }

  public void setObjectType(String objectType) {
    this.objectType = objectType;
  }

  public String getObjectUID() {
    return objectUID;
  }

  public void setObjectUID(String objectUID) {
    this.objectUID = objectUID;
  }

  /** The alert type, the key of its message. */
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public List<String> getMessageParameters() {
    return messageParameters;
  }

  public void setMessageParameters(List<String> messageParameters) {
    this.messageParameters = messageParameters;
  }

  /** The localized text. */
  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
