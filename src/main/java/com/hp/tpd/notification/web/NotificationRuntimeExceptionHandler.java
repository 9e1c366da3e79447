/*
 * Maps runtime exceptions for the notification module by passing the Notification name to the
 * shared base runtime handler.
 */
package com.hp.tpd.notification.web;

import com.hp.tpd.share.resteasy.handlers.BaseRuntimeExceptionHandler;

import javax.ws.rs.ext.Provider;

/**
 * Library runtime exception mapper.
 */
@Provider
public class NotificationRuntimeExceptionHandler extends BaseRuntimeExceptionHandler {
	
   public NotificationRuntimeExceptionHandler()
   {
			 super("Notification");
   }
}
