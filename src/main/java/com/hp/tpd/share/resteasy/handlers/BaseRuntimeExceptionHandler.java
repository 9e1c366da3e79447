/*
 * Maps unchecked failures to responses, sharing BaseExceptionHandler's body so both kinds of error
 * look the same to clients.
 */
package com.hp.tpd.share.resteasy.handlers;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * Keeps the response of a WebApplicationException; any other runtime failure is logged and
 * answered 500 with the same JSON body as BaseExceptionHandler.
 */
public class BaseRuntimeExceptionHandler implements ExceptionMapper<RuntimeException> {

  private static final Logger LOG = Logger.getLogger(BaseRuntimeExceptionHandler.class.getName());

  private final String module;

  public BaseRuntimeExceptionHandler(String module) {
    this.module = module;
  }

  @Override
  public Response toResponse(RuntimeException exception) {
    // For example a NotFoundException keeps its 404 and is not logged.
    if (exception instanceof WebApplicationException) {
      return ((WebApplicationException) exception).getResponse();
    }
    LOG.log(Level.SEVERE, module + ": " + exception, exception);
    // The message is the exception's toString, its class name and message, such as
    // java.lang.IllegalStateException: Cannot initialize module.
    return BaseExceptionHandler.errorResponse(module, 500, String.valueOf(exception));
  }
}
