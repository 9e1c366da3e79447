/*
 * Shares static state across all resources: logic modules registered at startup by API version,
 * and the build version. Resources find their logic through getLogicModule and use the protected
 * helpers to build responses and redirect URLs.
 */
package com.hp.tpd.share;

import com.hp.tpd.share.collections.FilterableCollection;
import com.hp.tpd.share.logic.module.LogicModuleNotFoundException;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

/**
 * Base of the REST resources: the logic modules by API version, the build version, and the
 * common responses.
 */
public class ServerResource {

  // Versions ordered as whole numbers, so the last one is the newest.
  private static final ConcurrentSkipListMap<String, List<Object>> LOGIC_MODULES =
      new ConcurrentSkipListMap<String, List<Object>>(
          Comparator.comparing(String::length).thenComparing(Comparator.naturalOrder()));

  /**
   * Written once at startup and read by request threads; volatile makes the write visible to them.
   */
  private static volatile String buildVersion;

  public ServerResource() throws LogicModuleNotFoundException {
    // Construction fails with 400 until at least one logic module is registered.
    if (LOGIC_MODULES.isEmpty()) {
      throw new LogicModuleNotFoundException(null);
    }
  }

  public static void registerLogicModule(String apiVersion, Object logicModule) {
    // A version can hold several modules, kept in registration order.
    LOGIC_MODULES.computeIfAbsent(apiVersion, v -> new ArrayList<Object>()).add(logicModule);
  }

  public static List<String> getApiVersions() {
    // A copy in ascending order, such as 1, 2, 10.
    return new ArrayList<String>(LOGIC_MODULES.keySet());
  }

  public static void setBuildVersion(String version) {
    buildVersion = version;
  }

  public static String getBuildVersion() {
    return buildVersion;
  }

  /**
   * The logic module of that API version that implements type; no version means the newest.
   */
  public static Object getLogicModule(String apiVersion, Class<?> type) throws BaseException {
    String version = apiVersion;
    if (version == null || version.isEmpty()) {
      // Length first, then text, so among 1, 2 and 10 the newest is 10; with nothing registered
      // the version becomes empty and the lookup below fails.
      version = LOGIC_MODULES.isEmpty() ? "" : LOGIC_MODULES.lastKey();
    }
    for (Object module : LOGIC_MODULES.getOrDefault(version, Collections.emptyList())) {
      // The first registered module of that version that implements type wins.
      if (type.isInstance(module)) {
        return module;
      }
    }
    throw new LogicModuleNotFoundException(apiVersion);
  }

  protected Response okResponse(Object entity) {
    return Response.ok(entity).build();
  }

  protected Response noContentResponse() {
    return Response.noContent().build();
  }

  protected Response movedResponse(String location) {
    return Response.status(Response.Status.MOVED_PERMANENTLY).location(URI.create(location))
        .build();
  }

  /**
   * Answers the collection with its "self" link, the request's URI.
   */
  protected <T> Response buildResponse(FilterableCollection<T> collection, UriInfo uriInfo) {
    // The self link is the full request URI, query included.
    collection.addLink("self", uriInfo.getRequestUri().toString());
    return okResponse(collection);
  }

  /**
   * The absolute URL of toMethod's resource under the prefix the request came with: the request
   * path less as many trailing segments as fromMethod's full path has, then toMethod's full path.
   */
  protected String getRedirectString(UriInfo uriInfo, Class<?> resourceClass, String fromMethod,
      String toMethod, String[] fromParams, String[] toParams) {
    String prefix = uriInfo.getAbsolutePath().toString();
    for (String segment : fullPath(resourceClass, fromMethod, fromParams).split("/")) {
      if (!segment.isEmpty()) {
        prefix = prefix.substring(0, prefix.lastIndexOf('/'));
      }
    }
    return prefix + fullPath(resourceClass, toMethod, toParams);
  }

  private static String fullPath(Class<?> resourceClass, String method, String[] params) {
    // The class @Path plus the method's @Path, templates filled with params in order, left
    // encoded.
    return UriBuilder.fromResource(resourceClass).path(resourceClass, method)
        .build((Object[]) params).getRawPath();
  }
}
