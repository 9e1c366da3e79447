package com.hp.tpd.notification.web.interfaces;

import com.hp.tpd.notification.web.v1.wrappers.alerts.AlertSetWrapperV1;
import com.hp.tpd.share.web.annotations.RegisterLinkRelation;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

/*
 * REST model interface for Alerts resources,
 */
public interface AlertsRest {

	/**
	 * Get the collection of all the object types represented as Alerts
	 * 
	 * @throws com.hp.tpd.share.BaseException
	 */
	@GET
	@Path("/objecttypes")
	@RegisterLinkRelation("objecttypes")
	@Produces({ "application/json;charset=UTF-8" })
	Response getObjectTypes(
			@HeaderParam("X-API-Version") String apiVersion,
			@Context javax.ws.rs.core.UriInfo uriInfo)
			throws com.hp.tpd.share.BaseException;

	/**
	 * Get all the alerts across all systems and objects
	 * 
	 * @throws com.hp.tpd.share.BaseException
	 */
	@GET
	@Path("/alerts")
	@Produces({ "application/json;charset=UTF-8" })
	Response getAll(
			@HeaderParam("X-API-Version") String apiVersion,
			@HeaderParam("Authorization") String authToken,
			@QueryParam("objectType") String objectType,
			@QueryParam("objectUIDs") String ouids,
			@QueryParam("newOnly") Boolean newOnly,
			@Context javax.ws.rs.core.UriInfo uriInfo)
			throws com.hp.tpd.share.BaseException;

	/**
	 * Get a single alert by its unique ID
	 * 
	 * @throws com.hp.tpd.share.BaseException
	 */
	@GET
	@Path("/alerts/{AlertUID}")
	@Produces({ "application/json;charset=UTF-8" })
	Response getSingleByUID(
			@HeaderParam("X-API-Version") String apiVersion,
			@HeaderParam("Authorization") String authToken,
			@PathParam("AlertUID") String alertUID,
			@Context javax.ws.rs.core.UriInfo uriInfo)
			throws com.hp.tpd.share.BaseException;

	/**
	 * Get all the alerts for a given system
	 * 
	 * @throws com.hp.tpd.share.BaseException
	 */
	@GET
	@Path("/systems/{SystemWWN}/alerts")
	@RegisterLinkRelation("alerts")
	@Produces({ "application/json;charset=UTF-8" })
	Response getSystemAll(
			@HeaderParam("X-API-Version") String apiVersion,
			@HeaderParam("Authorization") String authToken,
			@PathParam("SystemWWN") String systemWWN,
			@QueryParam("objectType") String objectType,
			@QueryParam("objectUIDs") String ouids,
			@QueryParam("newOnly") Boolean newOnly,
			@Context javax.ws.rs.core.UriInfo uriInfo)
			throws com.hp.tpd.share.BaseException;

	/**
	 * Get a single alerts on a system
	 * 
	 * @throws com.hp.tpd.share.BaseException
	 */
	@GET
	@Path("/systems/{SystemWWN}/alerts/{AlertUID}")
	@Produces({ "application/json;charset=UTF-8" })
	Response getSingle(
			@HeaderParam("X-API-Version") String apiVersion,
			@HeaderParam("Authorization") String authToken,
			@PathParam("SystemWWN") String systemWWN,
			@PathParam("AlertUID") String alertUID,
			@Context javax.ws.rs.core.UriInfo uriInfo)
			throws com.hp.tpd.share.BaseException;

	/**
	 * Get count collection on the system for supported objecttypes
	 * 
	 * @throws com.hp.tpd.share.BaseException
	 */
	@GET
	@Path("/systems/{SystemWWN}/counts")
	@RegisterLinkRelation("alertcounts")
	@Produces({ "application/json;charset=UTF-8" })
	Response getCountsForSystem(
			@HeaderParam("X-API-Version") String apiVersion,
			@HeaderParam("Authorization") String authToken,
			@PathParam("SystemWWN") String systemWWN,
			@QueryParam("objectType") String objectType,
			@QueryParam("objectUIDs") String ouids,
			@QueryParam("newOnly") Boolean newOnly,
			@Context javax.ws.rs.core.UriInfo uriInfo)
			throws com.hp.tpd.share.BaseException;

	/**
	 * Get the most severe alert from a system
	 * 
	 * @throws com.hp.tpd.share.BaseException
	 */
	@GET
	@Path("/systems/{SystemWWN}/worstseverity")
	@RegisterLinkRelation("alertworstseverity")
	@Produces({ "application/json;charset=UTF-8" })
	Response getWorstSeverityOnSystem(
			@HeaderParam("X-API-Version") String apiVersion,
			@HeaderParam("Authorization") String authToken,
			@PathParam("SystemWWN") String systemWWN,
			@QueryParam("objectType") String objectType,
			@QueryParam("objectUIDs") String ouids,
			@QueryParam("newOnly") @DefaultValue("false") Boolean newOnly,
			@Context javax.ws.rs.core.UriInfo uriInfo)
			throws com.hp.tpd.share.BaseException;

	/**
	 * Get the most severe alert across the systems
	 * 
	 * @throws com.hp.tpd.share.BaseException
	 */
	@GET
	@Path("/systems/worstseverity")
	@Produces({ "application/json;charset=UTF-8" })
	public Response getWorstSeverity(
			@HeaderParam("X-API-Version") String apiVersion,
			@HeaderParam("Authorization") String authToken,
			@QueryParam("objectType") String objectType,
			@QueryParam("objectUIDs") String ouids,
			@QueryParam("newOnly") @DefaultValue("false") Boolean newOnly,
			@Context javax.ws.rs.core.UriInfo uriInfo)
			throws com.hp.tpd.share.BaseException;

	/**
	 * Update the alert state
	 * 
	 * @throws com.hp.tpd.share.BaseException
	 */
	@PUT
	@Path("/systems/{SystemWWN}/alerts/{AlertUID}")
	@Consumes({ "application/json;charset=UTF-8" })
	@Produces({ "application/json;charset=UTF-8" })
	Response setAlertState(
			@HeaderParam("X-API-Version") String apiVersion,
			@HeaderParam("Authorization") String authToken,
			@PathParam("SystemWWN") String systemWWN,
			@PathParam("AlertUID") String alertUID,
			AlertSetWrapperV1 alertSetWrapper,
			@Context javax.ws.rs.core.UriInfo uriInfo)
			throws com.hp.tpd.share.BaseException;

	/**
	 * Delete the alert
	 * 
	 * @throws com.hp.tpd.share.BaseException
	 */
	@DELETE
	@Path("/systems/{SystemWWN}/alerts/{AlertUID}")
	@Produces({ "application/json;charset=UTF-8" })
	Response removeAlert(
			@HeaderParam("X-API-Version") String apiVersion,
			@HeaderParam("Authorization") String authToken,
			@PathParam("SystemWWN") String systemWWN,
			@PathParam("AlertUID") String alertUID,
			@Context javax.ws.rs.core.UriInfo uriInfo)
			throws com.hp.tpd.share.BaseException;
}
