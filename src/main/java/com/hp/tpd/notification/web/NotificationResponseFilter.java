package com.hp.tpd.notification.web;

import com.hp.tpd.share.resteasy.filters.HypermediaResponseFilter;

import javax.ws.rs.ext.Provider;

/**
 * Scans @Links in response objects and adds them to the response headers.
 *
 */
@Provider
public class NotificationResponseFilter extends HypermediaResponseFilter {

}
