package com.hp.tpd.notification.web;

import com.hp.tpd.share.resteasy.filters.LoggingFilter;

import javax.ws.rs.ext.Provider;

/**
 *  REST logging filter for the notification module.
 */
@Provider
public class NotificationLoggingFilter extends LoggingFilter {

}
