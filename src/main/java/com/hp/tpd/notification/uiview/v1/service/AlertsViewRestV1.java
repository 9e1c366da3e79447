/*
 * Serves alert read requests under /alertviewservice for the UI view and answers each one by
 * delegating to an inherited AlertsRestV1 helper overload, passing AlertsViewRestV1.class in place
 * of the base resource class. The two listing paths, for all alerts and for one system, add three
 * true flags, and the all-alerts path also supplies its own FilterableViewCollection. A missing
 * newOnly query parameter arrives as false rather than null. The private getLogicModule helper
 * casts whatever ServerResource returns for the X-API-Version value to AlertsLogic.
 */
package com.hp.tpd.notification.uiview.v1.service;

import com.hp.tpd.notification.logic.interfaces.AlertsLogic;
import com.hp.tpd.notification.web.v1.model.alerts.AlertV1;
import com.hp.tpd.notification.web.v1.service.AlertsRestV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ServerResource;
import com.hp.tpd.share.collections.FilterableViewCollection;
import com.hp.tpd.share.logic.module.LogicModuleNotFoundException;
import com.hp.tpd.share.web.annotations.RegisterLinkRelation;
import com.hp.tpd.share.web.annotations.RegisterService;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/*
 * UI view service exposing the alert resources through filterable view collections.
 */
@Path("/alertviewservice")
@RegisterService("alertviewservice")
public class AlertsViewRestV1 extends AlertsRestV1
{

    /**
     * The empty body means construction is only the implicit AlertsRestV1 constructor call; a
     * LogicModuleNotFoundException raised there propagates to the caller.
     */
    public AlertsViewRestV1() throws LogicModuleNotFoundException {
    }

    // Get the logic module for the given API Version.
    private AlertsLogic getLogicModule(String xAPIVersion) throws BaseException
    {        
        // TODO: Perhaps validate that the version appears to be valid?
        return (AlertsLogic) ServerResource.getLogicModule(xAPIVersion, AlertsLogic.class);
    }

    /**
     * overriding from base class AlertsRestV1.
     */
    @Override
    @Path("/alerts")
    @GET
    @Produces({ "application/json;charset=UTF-8" })
    public Response getAll(
        @HeaderParam("X-API-Version") String xAPIVersion,
        @HeaderParam("Authorization") String authToken,
        @QueryParam("objectType") String objectType,
        @QueryParam("objectUIDs") String ouids,
        @QueryParam("newOnly") @DefaultValue("false") Boolean newOnly,
        @Context UriInfo uriInfo) throws BaseException
    {
        // A new collection is made for every request, so no collection is shared between calls.
        FilterableViewCollection<AlertV1> alertViewCollection = new FilterableViewCollection<AlertV1>();
        // Passing this class instead of AlertsRestV1 lets the inherited overload work against the
        // view resource; the meaning of the three true flags is fixed by that overload.
        return getAll(AlertsViewRestV1.class, alertViewCollection, xAPIVersion, authToken, objectType,ouids,newOnly, true, true, true, uriInfo);
    }

    /**
     * overriding from base class AlertsRestV1.
     */
    @Override
    @Path("/alerts/{AlertUID}")
    @GET
    @Produces({ "application/json;charset=UTF-8" })
    public Response getSingleByUID(
        @HeaderParam("X-API-Version") String xAPIVersion,
        @HeaderParam("Authorization") String authToken,
        @PathParam("AlertUID") String alertUID,
        @Context UriInfo uriInfo) throws BaseException
    {
        // Same delegation as getAll, but with no collection and no flags.
        return getSingleByUID(AlertsViewRestV1.class, xAPIVersion, authToken, alertUID, uriInfo);
    }

    /**
     * overriding from base class AlertsRestV1.
     */
    @Override
    @Path("/systems/{SystemWWN}/alerts")
    @GET
    @RegisterLinkRelation("alerts")
    @Produces({ "application/json;charset=UTF-8" })
    public Response getSystemAll(
        @HeaderParam("X-API-Version") String xAPIVersion,
        @HeaderParam("Authorization") String authToken,
        @PathParam("SystemWWN") String systemWWN,
        @QueryParam("objectType") String objectType,
        @QueryParam("objectUIDs") String ouids,
        @QueryParam("newOnly") @DefaultValue("false") Boolean newOnly,
        @Context UriInfo uriInfo) throws BaseException
    {
        // Unlike getAll, no collection is created here; only the three true flags are added.
        return getSystemAll(AlertsViewRestV1.class, xAPIVersion, authToken, systemWWN, objectType, ouids,newOnly, true, true, true, uriInfo);
    } 

}
