/*
 * Raised by ServerResource when no module fits, and answered with status 400.
 */
package com.hp.tpd.share.logic.module;

import com.hp.tpd.share.BaseException;

/**
 * No logic module is registered for the requested API version.
 */
public class LogicModuleNotFoundException extends BaseException {

  public LogicModuleNotFoundException(String apiVersion) {
    super(400, "No logic module for API version " + apiVersion);
  }
}
