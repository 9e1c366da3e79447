/*
 * Copies the caller's Authorization header and most preferred language into this thread's
 * SessionData before the resource runs, where AlertsLogicV1 and AuditingFilter later read them.
 */
package com.hp.tpd.foundation.web;

import java.util.List;
import java.util.Locale;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;

/**
 * Puts the request's Authorization header and preferred language (the default locale when it
 * names none) into SessionData.
 */
public class ClientPreferencesSessionDataFilter implements ContainerRequestFilter {

  @Override
  public void filter(ContainerRequestContext request) {
    SessionData session = SessionData.get();
    // A request with no header stores null, which replaces any token left from an earlier request
    // on this thread.
    session.setAuthToken(request.getHeaderString("Authorization"));
    List<Locale> languages = request.getAcceptableLanguages();
    session.setLocale(languages.isEmpty() ? Locale.getDefault() : languages.get(0));
  }
}
