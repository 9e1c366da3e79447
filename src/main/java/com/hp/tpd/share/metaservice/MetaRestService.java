/*
 * Answers two GET endpoints from ServerResource's static state: the build version and the
 * registered API versions.
 */
package com.hp.tpd.share.metaservice;

import com.hp.tpd.share.ServerResource;
import com.hp.tpd.share.web.annotations.RegisterLinkRelation;
import com.hp.tpd.share.web.wrappers.base.StringValue;
import com.hp.tpd.share.web.wrappers.list.WrappersList;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

/**
 * The module's build version and the API versions that have a logic module. A module subclasses
 * it with its own @Path and @RegisterService.
 */
public class MetaRestService {

  @GET
  @Path("/buildversion")
  @Produces({"application/json;charset=UTF-8"})
  @RegisterLinkRelation("buildversion")
  public Response buildVersion() {
    // Null when the properties name no buildversion.
    return Response.ok(new StringValue(ServerResource.getBuildVersion())).build();
  }

  @GET
  @Path("/availableversions")
  @Produces({"application/json;charset=UTF-8"})
  @RegisterLinkRelation("availableversions")
  public Response availableVersions() {
    // Versions come in ServerResource's order, such as 1, 2, 10.
    return Response.ok(new WrappersList(ServerResource.getApiVersions())).build();
  }
}
