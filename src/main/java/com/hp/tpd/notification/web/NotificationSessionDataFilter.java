package com.hp.tpd.notification.web;

import com.hp.tpd.foundation.web.ClientPreferencesSessionDataFilter;

import javax.ws.rs.ext.Provider;

/**
 * Intercepts REST requests and adds auth token to current SessionData.
 */
@Provider
public class NotificationSessionDataFilter extends ClientPreferencesSessionDataFilter {

}
