/*
 * Maps exceptions for the notification module by configuring the shared base handler with the
 * Notification name.
 */
package com.hp.tpd.notification.web;

import com.hp.tpd.share.resteasy.handlers.BaseExceptionHandler;

import javax.ws.rs.ext.Provider;

/**
 * Library exception mapper.
 */
@Provider
public class NotificationExceptionHandler extends BaseExceptionHandler {
	
   public NotificationExceptionHandler()
   {
			 super("Notification");
   }
}
