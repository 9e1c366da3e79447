package com.hp.tpd.notification.web;

import com.hp.tpd.foundation.resteasy.filters.AuditingFilter;

import javax.ws.rs.ext.Provider;

/**
 * This class is responsible for initializing the AuditingFilter to be used for
 * the notification module.
 */
@Provider
public class NotificationAuditingFilter extends AuditingFilter {

}
