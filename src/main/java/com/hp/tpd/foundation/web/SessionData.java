/*
 * Gives each thread its own lazily created SessionData, filled by
 * ClientPreferencesSessionDataFilter and read later during the same request.
 */
package com.hp.tpd.foundation.web;

import java.util.Locale;

/**
 * The current request's data, one per thread: its auth token and locale.
 */
public class SessionData {

  private static final ThreadLocal<SessionData> CURRENT = ThreadLocal.withInitial(SessionData::new);

  private String authToken;
  /**
   * Stays the JVM default locale until a filter sets another.
   */
  private Locale locale = Locale.getDefault();

  public static SessionData get() {
    return CURRENT.get();
  }

  public String getAuthToken() {
    return authToken;
  }

  public void setAuthToken(String authToken) {
    this.authToken = authToken;
  }

  public Locale getLocale() {
    return locale;
  }

  public void setLocale(Locale locale) {
    this.locale = locale;
  }
}
