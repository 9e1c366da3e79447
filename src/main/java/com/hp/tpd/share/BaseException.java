/*
 * Carries the HTTP status that BaseExceptionHandler answers with, such as 404 for an unknown
 * alert.
 */
package com.hp.tpd.share;

/**
 * A failure that a resource answers with its own HTTP status and message.
 */
public class BaseException extends Exception {

  private final int status;

  public BaseException(int status, String message) {
    super(message);
    this.status = status;
  }

  public int getStatus() {
    return status;
  }
}
