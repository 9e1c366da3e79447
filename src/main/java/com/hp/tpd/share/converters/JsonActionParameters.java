/*
 * Binds an action-style JSON body; subclasses fix T, as AlertSetWrapperV1 does with AlertSetV1.
 */
package com.hp.tpd.share.converters;

/**
 * A request body of the form {"action": "...", "parameters": {...}}.
 */
public class JsonActionParameters<T> {

  /**
   * Matched as text by the logic, such as setState.
   */
  private String action;
  private T parameters;

  public String getAction() {
    return action;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public T getParameters() {
    return parameters;
  }

  public void setParameters(T parameters) {
    this.parameters = parameters;
  }
}
