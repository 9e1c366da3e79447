/*
 * Logs one line per response and offers the same text to AuditingFilter through describe.
 */
package com.hp.tpd.share.resteasy.filters;

import java.util.logging.Logger;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;

/**
 * Logs every request: method, path and status.
 */
public class LoggingFilter implements ContainerResponseFilter {

  private static final Logger LOG = Logger.getLogger(LoggingFilter.class.getName());

  @Override
  public void filter(ContainerRequestContext request, ContainerResponseContext response) {
    LOG.info(describe(request, response));
  }

  /** The request as it is logged: method, path and status. */
  public static String describe(ContainerRequestContext request,
      ContainerResponseContext response) {
    // Uses the path without the query string, so a DELETE of /api/alerts/a1 answered 204 reads
    // DELETE /api/alerts/a1 204.
    return request.getMethod() + " " + request.getUriInfo().getRequestUri().getPath() + " "
        + response.getStatus();
  }
}
