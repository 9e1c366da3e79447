package com.hp.tpd.notification.web.v1.service;

import com.hp.tpd.foundation.web.HypermediaUtil;
import com.hp.tpd.notification.logic.interfaces.AlertsLogic;
import com.hp.tpd.notification.web.v1.model.alerts.AlertSetV1;
import com.hp.tpd.notification.web.v1.model.alerts.AlertV1;
import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.notification.web.v1.wrappers.alerts.AlertCountsWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ServerResource;
import com.hp.tpd.share.chrp.collections.ChrpFilter;
import com.hp.tpd.share.collections.FilterableCollection;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.logic.module.LogicModuleNotFoundException;
import com.hp.tpd.share.representations.ObjectRepresentation;
import com.hp.tpd.share.web.annotations.RegisterLinkRelation;
import com.hp.tpd.share.web.annotations.RegisterService;
import com.hp.tpd.share.web.model.base.BaseHypermedia;
import com.hp.tpd.share.web.wrappers.base.StringValue;
import com.hp.tpd.share.web.wrappers.list.WrappersList;
import com.tpd.inform.data.event.TPDApplicationAlertType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * REST resource for alerts under /alertservice. The "alertservice" name registered here is what
 * getAll and getSystemAll read back through selfRefClass to build this service's own link
 * relations.
 */
@Path("/alertservice")
@RegisterService("alertservice")
public class AlertsRestV1 extends ServerResource {

  /**
   * Declares LogicModuleNotFoundException, so constructing the resource can fail before any
   * request is served.
   */
  public AlertsRestV1() throws LogicModuleNotFoundException {
    super();
  }

  /**
   * Each request picks its logic module by the X-API-Version header, so two calls in one method
   * with the same version reach the same implementation.
   */
  private AlertsLogic getLogicModule(String apiVersion) throws BaseException {
    return (AlertsLogic) ServerResource.getLogicModule(apiVersion, AlertsLogic.class);
  }

  @GET
  @Path("/objecttypes")
  @Produces({"application/json;charset=UTF-8"})
  @RegisterLinkRelation(value = "objecttypes")
  public Response getObjectTypes(
      @HeaderParam("X-API-Version") String apiVersion,
      @Context UriInfo uriInfo)
      throws BaseException {
    // The set is copied into a list because WrappersList takes a list; the order follows the set's
    // iteration order.
    Set<String> objectTypes = getLogicModule(apiVersion).getObjectTypes(uriInfo.getBaseUri());
    return okResponse(new WrappersList(new ArrayList<>(objectTypes)));
  }

  /**
   * Returns alerts from all systems.
   *
   * You can add optional items to restrict the returned data further using query parameters.
   *
   * @param apiVersion
   *          API version header
   * @param sessionToken
   *          session token to authenticate with
   * @param objectType
   *          TPD object type
   * @param objectUIDs
   *          list of TPD object UIDs
   * @param newOnly
   *          only return alerts marked as new
   * @param uriInfo
   *          webapp uri, will not necessarily match the customer facing URL (used to generate
   *          links)
   *
   * @return The list of {@code AlertV1}.
   */
  @Path("/alerts")
  @GET
  @Produces({"application/json;charset=UTF-8"})
  public Response getAll(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @QueryParam("objectType") String objectType,
      @QueryParam("objectUIDs") String objectUIDs,
      @QueryParam("newOnly") @DefaultValue("false") Boolean newOnly, @Context UriInfo uriInfo)
      throws BaseException {

    // A fresh collection per request; the shared helper fills and filters it, so nothing carries
    // over between calls.
    FilterableCollection<AlertV1> collection = new FilterableCollection<AlertV1>();

    // The three flags are includeCustomer, includeService, includeApplication in that order; this
    // endpoint asks for all three categories.
    return getAll(AlertsRestV1.class, collection, apiVersion, sessionToken, objectType, objectUIDs,
        newOnly, true, true, true, uriInfo);
  }

  /**
   * Same as getAll, but only customer alerts.
   */
  @Path("/customeralerts")
  @GET
  @Produces({"application/json;charset=UTF-8"})
  public Response getAllCustomer(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @QueryParam("objectType") String objectType,
      @QueryParam("objectUIDs") String objectUIDs,
      @QueryParam("newOnly") @DefaultValue("false") Boolean newOnly, @Context UriInfo uriInfo)
      throws BaseException {

    FilterableCollection<AlertV1> collection = new FilterableCollection<AlertV1>();

    return getAll(AlertsRestV1.class, collection, apiVersion, sessionToken, objectType, objectUIDs,
        newOnly, true, false, false, uriInfo);
  }

  /**
   * Same as getAll, but only service alerts.
   */
  @Path("/servicealerts")
  @GET
  @Produces({"application/json;charset=UTF-8"})
  public Response getAllService(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @QueryParam("objectType") String objectType,
      @QueryParam("objectUIDs") String objectUIDs,
      @QueryParam("newOnly") @DefaultValue("false") Boolean newOnly, @Context UriInfo uriInfo)
      throws BaseException {

    FilterableCollection<AlertV1> collection = new FilterableCollection<AlertV1>();

    return getAll(AlertsRestV1.class, collection, apiVersion, sessionToken, objectType, objectUIDs,
        newOnly, false, true, false, uriInfo);
  }

  /**
   * Same as getAll, but only application alerts.
   */
  @Path("/applicationalerts")
  @GET
  @Produces({"application/json;charset=UTF-8"})
  public Response getAllApplication(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @QueryParam("objectType") String objectType,
      @QueryParam("objectUIDs") String objectUIDs,
      @QueryParam("newOnly") @DefaultValue("false") Boolean newOnly, @Context UriInfo uriInfo)
      throws BaseException {

    FilterableCollection<AlertV1> collection = new FilterableCollection<AlertV1>();

    return getAll(AlertsRestV1.class, collection, apiVersion, sessionToken, objectType, objectUIDs,
        newOnly, false, false, true, uriInfo);
  }

  /**
   * Shared by the all-systems endpoints. selfRefClass must declare methods named "getAll" and
   * "getSystemSingle", because the links are built from those names as strings.
   */
  protected Response getAll(Class<?> selfRefClass, FilterableCollection<AlertV1> collection,
      String apiVersion, String sessionToken, String objectType, String objectUIDs, Boolean newOnly,
      Boolean includeCustomer, Boolean includeService, Boolean includeApplication, UriInfo uriInfo)
      throws BaseException {

    List<AlertV1> objects = getLogicModule(apiVersion).getAlertWrappers(uriInfo.getBaseUri(),
        sessionToken, objectType, objectUIDs, newOnly, includeCustomer, includeService,
        includeApplication);
    collection.setMembers(objects);
    // Use the returned collection from here on; self links and localization below apply only to
    // the members the request's filter keeps.
    collection = collection.filter(new ChrpFilter(uriInfo));

    // Each alert gets a self link pointing at its canonical, system-specific URL.

    for (AlertV1 wrapper : collection.getMembers()) {
      // Maps from getAll, which has no path parameters, to getSystemSingle with {SystemWWN,
      // AlertUID}. The self link is therefore /systems/{wwn}/alerts/{uid} even when listed from
      // /alerts. Renaming getSystemSingle breaks this string lookup.
      String altPath = getRedirectString(uriInfo, selfRefClass, "getAll", "getSystemSingle",
          new String[] {}, new String[] {wrapper.getSystemWWN(), wrapper.getUID()});
      wrapper.addLink("self", altPath);
    }

    // Localize after filtering and linking but before buildResponse, so the built entity carries
    // the localized text for exactly the returned alerts.
    getLogicModule(apiVersion).localizeAlerts(uriInfo.getBaseUri(), sessionToken, collection);

    // Build the response object from the collection.
    Response resp = buildResponse(collection, uriInfo);

    // Finally, add the system-level links.

    // A bit of a hack - but - this is how it works for now.
    BaseHypermedia alerts = (BaseHypermedia) resp.getEntity();

    // Points at the metaservice that MetaRestService registers; neither relation takes path
    // parameters.
    HypermediaUtil.addLinkRelation("notification", "metaservice", "buildversion", uriInfo, alerts,
        new String[] {});
    HypermediaUtil.addLinkRelation("notification", "metaservice", "availableversions", uriInfo,
        alerts, new String[] {});

    // Read from selfRefClass, not this class, so a subclass gets links under its own registered
    // service name. If it has no @RegisterService, the objecttypes link is left out.
    RegisterService serviceAnnotation = selfRefClass.getAnnotation(RegisterService.class);

    if (serviceAnnotation != null) {
      HypermediaUtil.addLinkRelation("notification", serviceAnnotation.value(), "objecttypes",
          uriInfo, alerts, new String[] {});
    }

    return resp;
  }

  /**
   * Redirects to the system-specific URL of a single alert, looked up by its UID.
   *
   * @param apiVersion
   *          API version header
   * @param sessionToken
   *          session token to authenticate with
   * @param alertUID
   *          alert ID
   * @param uriInfo
   *          webapp uri, will not necessarily match the customer facing URL (used to generate
   *          links)
   *
   * @return a redirect to the requested {@code AlertV1}.
   */
  @Path("/alerts/{AlertUID}")
  @GET
  @Produces({"application/json;charset=UTF-8"})
  public Response getSingleByUID(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @PathParam("AlertUID") String alertUID, @Context UriInfo uriInfo)
      throws BaseException {

    // Passes this class as selfRefClass so the redirect is resolved against this resource's
    // methods.
    return getSingleByUID(AlertsRestV1.class, apiVersion, sessionToken, alertUID, uriInfo);
  }

  /**
   * The caller knows only the alert UID. The logic module finds the alert so its system WWN can go
   * into the redirect target.
   */
  protected Response getSingleByUID(Class<?> selfRefClass, String apiVersion, String sessionToken,
      String alertUID, UriInfo uriInfo) throws BaseException {

    AlertV1 alert = getLogicModule(apiVersion)
        .getAlertWrapperByUID(uriInfo.getBaseUri(), sessionToken, alertUID);

    getLogicModule(apiVersion).localizeAlert(uriInfo.getBaseUri(), sessionToken, alert);

    // Maps from getSingleByUID with {AlertUID} to getSystemSingle with {SystemWWN, AlertUID}. The
    // WWN comes from the looked-up alert, not the request.
    String redirect = getRedirectString(uriInfo, selfRefClass, "getSingleByUID", "getSystemSingle",
        new String[] {alertUID}, new String[] {alert.getSystemWWN(), alertUID});
    return movedResponse(redirect);
  }

  /**
   * Returns alerts from a specific system.
   *
   * You can add optional items to restrict the returned data further using query parameters.
   *
   * @param apiVersion
   *          API version header
   * @param sessionToken
   *          session token to authenticate with
   * @param systemWWN
   *          WWN of system
   * @param objectType
   *          TPD object type
   * @param objectUIDs
   *          list of TPD object UIDs
   * @param newOnly
   *          only return alerts marked as new
   * @param uriInfo
   *          webapp uri, will not necessarily match the customer facing URL (used to generate
   *          links)
   *
   * @return The list of {@code AlertV1}.
   */
  @Path("/systems/{SystemWWN}/alerts")
  @GET
  @Produces({"application/json;charset=UTF-8"})
  @RegisterLinkRelation(value = "alerts")
  public Response getSystemAll(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @PathParam("SystemWWN") String systemWWN,
      @QueryParam("objectType") String objectType,
      @QueryParam("objectUIDs") String objectUIDs,
      @QueryParam("newOnly") @DefaultValue("false") Boolean newOnly, @Context UriInfo uriInfo)
      throws BaseException {

    // All three categories for one system; the flags keep the order customer, service,
    // application.
    return getSystemAll(AlertsRestV1.class, apiVersion, sessionToken, systemWWN, objectType,
        objectUIDs, newOnly, true, true, true, uriInfo);
  }

  @Path("/systems/{SystemWWN}/customeralerts")
  @GET
  @Produces({"application/json;charset=UTF-8"})
  @RegisterLinkRelation(value = "alerts")
  public Response getSystemAllCustomer(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @PathParam("SystemWWN") String systemWWN,
      @QueryParam("objectType") String objectType,
      @QueryParam("objectUIDs") String objectUIDs,
      @QueryParam("newOnly") @DefaultValue("false") Boolean newOnly, @Context UriInfo uriInfo)
      throws BaseException {

    // Only customer alerts for one system.
    return getSystemAll(AlertsRestV1.class, apiVersion, sessionToken, systemWWN, objectType,
        objectUIDs, newOnly, true, false, false, uriInfo);
  }

  @Path("/systems/{SystemWWN}/servicealerts")
  @GET
  @Produces({"application/json;charset=UTF-8"})
  @RegisterLinkRelation(value = "alerts")
  public Response getSystemAllService(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @PathParam("SystemWWN") String systemWWN,
      @QueryParam("objectType") String objectType,
      @QueryParam("objectUIDs") String objectUIDs,
      @QueryParam("newOnly") @DefaultValue("false") Boolean newOnly, @Context UriInfo uriInfo)
      throws BaseException {

    // Only service alerts for one system.
    return getSystemAll(AlertsRestV1.class, apiVersion, sessionToken, systemWWN, objectType,
        objectUIDs, newOnly, false, true, false, uriInfo);
  }

  @Path("/systems/{SystemWWN}/applicationalerts")
  @GET
  @Produces({"application/json;charset=UTF-8"})
  @RegisterLinkRelation(value = "alerts")
  public Response getSystemAllApplication(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @PathParam("SystemWWN") String systemWWN,
      @QueryParam("objectType") String objectType,
      @QueryParam("objectUIDs") String objectUIDs,
      @QueryParam("newOnly") @DefaultValue("false") Boolean newOnly, @Context UriInfo uriInfo)
      throws BaseException {

    // Only application alerts for one system.
    return getSystemAll(AlertsRestV1.class, apiVersion, sessionToken, systemWWN, objectType,
        objectUIDs, newOnly, false, false, true, uriInfo);
  }

  /**
   * Same pipeline as the all-systems getAll: fetch, filter, self links, localize, build, add
   * links. This one also adds the per-system counts and worst-severity relations.
   */
  protected Response getSystemAll(Class<?> selfRefClass, String apiVersion, String sessionToken,
      String systemWWN, String objectType, String objectUIDs, Boolean newOnly,
      Boolean includeCustomer, Boolean includeService, Boolean includeApplication, UriInfo uriInfo)
      throws BaseException {

    List<AlertV1> wrappers = getLogicModule(apiVersion).getAlertWrappers(uriInfo.getBaseUri(),
        sessionToken, systemWWN, objectType, objectUIDs, newOnly, includeCustomer, includeService,
        includeApplication);
    FilterableCollection<AlertV1> collection = new FilterableCollection<AlertV1>();
    collection.setMembers(wrappers);
    collection = collection.filter(new ChrpFilter(uriInfo));

    // Each alert gets a self link pointing at its canonical, system-specific URL.

    for (AlertV1 wrapper : collection.getMembers()) {
      // The source path parameter is each alert's own WWN, so the mapping to getSystemSingle lines
      // up with that alert's system.
      String altPath = getRedirectString(uriInfo, selfRefClass, "getSystemAll", "getSystemSingle",
          new String[] {wrapper.getSystemWWN()},
          new String[] {wrapper.getSystemWWN(), wrapper.getUID()});
      wrapper.addLink("self", altPath);
    }

    getLogicModule(apiVersion).localizeAlerts(uriInfo.getBaseUri(), sessionToken, collection);

    // Build the response object from the collection.
    Response resp = buildResponse(collection, uriInfo);

    // Finally, add the system-level links.

    // A bit of a hack - but - this is how it works for now.
    BaseHypermedia alerts = (BaseHypermedia) resp.getEntity();

    HypermediaUtil.addLinkRelation("notification", "metaservice", "buildversion", uriInfo, alerts,
        new String[] {});
    HypermediaUtil.addLinkRelation("notification", "metaservice", "availableversions", uriInfo,
        alerts, new String[] {});

    RegisterService serviceAnnotation = selfRefClass.getAnnotation(RegisterService.class);

    if (serviceAnnotation != null) {
      // These relation names match the @RegisterLinkRelation values on getCountsForSystem and
      // getWorstSeverityOnSystem. Both take the requested systemWWN; objecttypes takes none.
      HypermediaUtil.addLinkRelation("notification", serviceAnnotation.value(), "alertcounts",
          uriInfo, alerts, new String[] {systemWWN});
      HypermediaUtil.addLinkRelation("notification", serviceAnnotation.value(), "alertworstseverity",
          uriInfo, alerts, new String[] {systemWWN});
      HypermediaUtil.addLinkRelation("notification", serviceAnnotation.value(), "objecttypes",
          uriInfo, alerts, new String[] {});
    }

    return resp;
  }

  /**
   * Returns a single alert according to its UID on a system.
   *
   * @param apiVersion
   *          API version header
   * @param sessionToken
   *          session token to authenticate with
   * @param systemWWN
   *          WWN of system
   * @param alertUID
   *          alert ID
   * @param uriInfo
   *          webapp uri, will not necessarily match the customer facing URL (used to generate
   *          links)
   *
   * @return the requested {@code AlertV1}.
   */
  @Path("/systems/{SystemWWN}/alerts/{AlertUID}")
  @GET
  @Produces({"application/json;charset=UTF-8"})
  public Response getSystemSingle(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @PathParam("SystemWWN") String systemWWN,
      @PathParam("AlertUID") String alertUID, @Context UriInfo uriInfo)
      throws BaseException {

    // The alert is looked up by both system WWN and UID, unlike getSingleByUID.
    AlertV1 alert = getLogicModule(apiVersion)
        .getAlertWrapper(uriInfo.getBaseUri(), sessionToken, systemWWN, alertUID);
    ObjectRepresentation<AlertV1> representation;

    // Localize before wrapping, so the representation carries the localized text.
    getLogicModule(apiVersion).localizeAlert(uriInfo.getBaseUri(), sessionToken, alert);

    representation = new ObjectRepresentation<AlertV1>(alert, uriInfo);

    return okResponse(representation.getObject());
  }

  /**
   * Returns alert counts by severity for a specific system.
   *
   * You can add optional items to restrict the counted alerts further using query parameters.
   *
   * @param apiVersion
   *          API version header
   * @param sessionToken
   *          session token to authenticate with
   * @param systemWWN
   *          WWN of system
   * @param objectType
   *          TPD object type
   * @param objectUIDs
   *          list of TPD object UIDs
   * @param newOnly
   *          only count alerts marked as new
   * @param uriInfo
   *          the uri info
   *
   * @return the count map
   * @throws BaseException
   *           the base exception
   */
  @Path("/systems/{SystemWWN}/counts")
  @GET
  @Produces({"application/json;charset=UTF-8"})
  @RegisterLinkRelation(value = "alertcounts")
  public Response getCountsForSystem(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @PathParam("SystemWWN") String systemWWN,
      @QueryParam("objectType") String objectType,
      @QueryParam("objectUIDs") String objectUIDs,
      @QueryParam("newOnly") Boolean newOnly, @Context UriInfo uriInfo) throws BaseException {

    // Counts cover customer, service and application alerts together. They are taken before any
    // query-string filtering of the kind the list endpoints apply.
    List<AlertV1> alerts = getLogicModule(apiVersion).getAlertWrappers(uriInfo.getBaseUri(),
        sessionToken, systemWWN, objectType, objectUIDs, newOnly, true, true, true);
    // Keyed by the severity's toString. Severities with no alerts get no entry, so an empty system
    // yields an empty map rather than zeros.
    HashMap<String, Object> counts = new HashMap<String, Object>();
    for (AlertV1 alert : alerts) {
      EventSeverity severity = alert.getSeverity();

      // Example: alerts with severities A, A, B give {A: 2, B: 1}.
      Integer count = (Integer) counts.get(severity.toString());
      if (count == null)
        count = 1;
      else
        count++;

      // Integer is immutable and count++ rebinds the local variable, so the new value must be put
      // back into the map.
      counts.put(severity.toString(), count);
    }

    return okResponse(new AlertCountsWrapperV1(counts));
  }

  /**
   * Sets the alert state according to the given action and its parameters.
   *
   * @param apiVersion
   *          API version header
   * @param sessionToken
   *          session token to authenticate with
   * @param systemWWN
   *          WWN of system
   * @param alertUID
   *          alert ID
   * @param actionParameters
   *          json payload containing the action with parameters
   * @param uriInfo
   *          webapp uri, will not necessarily match the customer facing URL (used to generate
   *          links)
   *
   * @return No Content (204) - the state change completed successfully.
   *
   * @throws BaseException
   *           If anything goes wrong
   */
  @Path("/systems/{SystemWWN}/alerts/{AlertUID}")
  @PUT
  @Produces({"application/json;charset=UTF-8"})
  @Consumes({"application/json;charset=UTF-8"})
  public Response setAlertState(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @PathParam("SystemWWN") String systemWWN,
      @PathParam("AlertUID") String alertUID,
      JsonActionParameters<AlertSetV1> actionParameters, @Context UriInfo uriInfo)
      throws BaseException {

    // The action and its parameters pass through unread here; a 204 with no body follows only if
    // the logic module does not throw.
    getLogicModule(apiVersion).setAlertState(uriInfo.getBaseUri(), sessionToken, systemWWN,
        alertUID, actionParameters);
    return noContentResponse();
  }

  /**
   * Removes an alert.
   *
   * @param apiVersion
   *          API version header
   * @param sessionToken
   *          session token to authenticate with
   * @param systemWWN
   *          WWN of system
   * @param alertUID
   *          alert ID
   * @param uriInfo
   *          webapp uri, will not necessarily match the customer facing URL (used to generate
   *          links)
   *
   * @return No Content (204) - the remove completed successfully.
   *
   * @throws BaseException
   *           If the alert cannot be removed
   */
  @Path("/systems/{SystemWWN}/alerts/{AlertUID}")
  @DELETE
  @Produces({"application/json;charset=UTF-8"})
  public Response removeAlert(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @PathParam("SystemWWN") String systemWWN,
      @PathParam("AlertUID") String alertUID, @Context UriInfo uriInfo)
      throws BaseException {

    getLogicModule(apiVersion).remove(uriInfo.getBaseUri(), sessionToken, systemWWN, alertUID);
    return noContentResponse();
  }

  @Path("/systems/{SystemWWN}/worstseverity")
  @GET
  @Produces({"application/json;charset=UTF-8"})
  @RegisterLinkRelation(value = "alertworstseverity")
  public Response getWorstSeverityOnSystem(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @PathParam("SystemWWN") String systemWWN,
      @QueryParam("objectType") String objectType,
      @QueryParam("objectUIDs") String objectUIDs,
      @QueryParam("newOnly") @DefaultValue("false") Boolean newOnly, @Context UriInfo uriInfo)
      throws BaseException {

    List<AlertV1> alerts = getLogicModule(apiVersion).getAlertWrappers(uriInfo.getBaseUri(),
        sessionToken, systemWWN, objectType, objectUIDs, newOnly, true, true, true);
    // Starting at DEBUG means a system with no alerts reports DEBUG. Only a strictly worse
    // severity replaces the current one, so a tie keeps the earlier value.
    EventSeverity worstSeverity = EventSeverity.DEBUG;
    for (AlertV1 alert : alerts) {
      if (alert.getSeverity().worseThan(worstSeverity))
        worstSeverity = alert.getSeverity();
    }

    return okResponse(new StringValue(worstSeverity.toString()));
  }

  @Path("/systems/worstseverity")
  @GET
  @Produces({"application/json;charset=UTF-8"})
  public Response getWorstSeverity(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @QueryParam("objectType") String objectType,
      @QueryParam("objectUIDs") String objectUIDs,
      @QueryParam("newOnly") @DefaultValue("false") Boolean newOnly, @Context UriInfo uriInfo)
      throws BaseException {

    // Same as the per-system version, but across all systems and all three categories.
    List<AlertV1> alerts = getLogicModule(apiVersion).getAlertWrappers(uriInfo.getBaseUri(),
        sessionToken, objectType, objectUIDs, newOnly, true, true, true);
    // With no alerts at all, the result is DEBUG.
    EventSeverity worstSeverity = EventSeverity.DEBUG;
    for (AlertV1 alert : alerts) {
      if (alert.getSeverity().worseThan(worstSeverity))
        worstSeverity = alert.getSeverity();
    }

    return okResponse(new StringValue(worstSeverity.toString()));
  }

  /**
   * Create an application alert, based on a known alert type and some comma-separated message
   * parameters.
   */
  @Path("/systems/{SystemWWN}/applicationalerts")
  @POST
  @Produces({"application/json;charset=UTF-8"})
  public Response createApplicationAlert(
      @HeaderParam("X-API-Version") String apiVersion,
      @HeaderParam("Authorization") String sessionToken,
      @PathParam("SystemWWN") String systemWWN,
      @QueryParam("alertTypeName") String alertTypeName,
      @QueryParam("messageParameters") String messageParameters, @Context UriInfo uriInfo)
      throws BaseException {

    // With no messageParameters, null (not an empty list) reaches createAlert.
    List<String> messageParametersList = null;
    if (messageParameters != null) {
      // Example: "a,b" gives ["a", "b"] and "a,,b" gives ["a", "", "b"]; trailing empty fields are
      // dropped by split. Arrays.asList gives a fixed-size list.
      messageParametersList = Arrays.asList(messageParameters.split(","));
    }

    // Enum.valueOf needs the exact constant name. It throws IllegalArgumentException for an
    // unknown name and NullPointerException when alertTypeName is absent.
    TPDApplicationAlertType alertType = TPDApplicationAlertType.valueOf(alertTypeName);
    AlertV1 alert = getLogicModule(apiVersion).createAlert(uriInfo.getBaseUri(), sessionToken, systemWWN, alertType, messageParametersList);

    ObjectRepresentation<AlertV1> representation;
    // Localize before building the representation, so the response shows the localized alert.
    getLogicModule(apiVersion).localizeAlert(uriInfo.getBaseUri(), sessionToken, alert);
    representation = new ObjectRepresentation<>(alert, uriInfo);
    return okResponse(representation.getObject());
  }

}
