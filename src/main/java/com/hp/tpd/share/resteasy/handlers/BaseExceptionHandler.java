/*
 * Turns every BaseException into a JSON error response carrying its status;
 * BaseRuntimeExceptionHandler reuses the same body builder.
 */
package com.hp.tpd.share.resteasy.handlers;

import com.hp.tpd.share.BaseException;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * Answers a BaseException with its status and a JSON body naming the module and the message.
 */
public class BaseExceptionHandler implements ExceptionMapper<BaseException> {

  /**
   * The module name written into each error body.
   */
  private final String module;

  public BaseExceptionHandler(String module) {
    this.module = module;
  }

  @Override
  public Response toResponse(BaseException exception) {
    return errorResponse(module, exception.getStatus(), exception.getMessage());
  }

  static Response errorResponse(String module, int status, String message) {
    // Insertion order keeps module before message, as in {"module": "notification", "message":
    // "Alert a1 not found"}.
    Map<String, Object> body = new LinkedHashMap<String, Object>();
    body.put("module", module);
    body.put("message", message);
    return Response.status(status).entity(body).type(MediaType.APPLICATION_JSON_TYPE).build();
  }
}
