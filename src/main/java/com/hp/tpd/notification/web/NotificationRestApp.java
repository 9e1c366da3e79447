/*
 * Acts as the JAX-RS application under REST; its constructor runs the shared initializer once with
 * notification names, the /notification/REST base path and two notification packages.
 */
package com.hp.tpd.notification.web;

import com.hp.tpd.resteasy.apps.SsmcApplicationInitializer;

import java.util.Collections;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

/**
 * This class serves as the root for the notification rest application.
 */

@ApplicationPath("REST")
public class NotificationRestApp extends Application
{
	private final static String BASE_REST_PATH = "/notification/REST";
	
    public NotificationRestApp()
    {

	    // The supplier returns an empty map, so it contributes no entries.
	    SsmcApplicationInitializer initializer = new SsmcApplicationInitializer( () ->
	    {
	    	return Collections.emptyMap();
	    });

	    initializer.initialize("notification","notification",BASE_REST_PATH,"com.hp.tpd.notification.web","com.hp.tpd.notification.uiview");
    }


}
