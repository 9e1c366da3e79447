/*
 * Logs an audit line after each PUT, POST or DELETE, once the response status is known, joining
 * the shared request description from LoggingFilter with the auth token that
 * ClientPreferencesSessionDataFilter stored in SessionData for this thread.
 */
package com.hp.tpd.foundation.resteasy.filters;

import com.hp.tpd.foundation.web.SessionData;
import com.hp.tpd.share.resteasy.filters.LoggingFilter;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;

/**
 * Writes an audit line for every request that changes something: method, path, status and the
 * session's token.
 */
public class AuditingFilter implements ContainerResponseFilter {

  private static final Logger AUDIT = Logger.getLogger("audit");
  private static final List<String> CHANGES = Arrays.asList("PUT", "POST", "DELETE");

  @Override
  public void filter(ContainerRequestContext request, ContainerResponseContext response) {
    // The method name must match exactly, so GET, HEAD and OPTIONS leave no audit line.
    if (CHANGES.contains(request.getMethod())) {
      AUDIT.info(LoggingFilter.describe(request, response) + " token="
          + SessionData.get().getAuthToken());
    }
  }
}
