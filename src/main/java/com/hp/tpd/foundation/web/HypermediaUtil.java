/*
 * Keeps link path templates in a static map that SsmcApplicationInitializer fills at startup, and
 * turns them into absolute links on response objects, keyed by module, service and relation joined
 * with slashes.
 */
package com.hp.tpd.foundation.web;

import com.hp.tpd.share.web.model.base.BaseHypermedia;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

/**
 * The path templates of the registered link relations, by module, service and relation.
 */
public final class HypermediaUtil {

  private static final Map<String, String> TEMPLATES = new ConcurrentHashMap<String, String>();

  private HypermediaUtil() {
  }

  public static void registerLinkRelation(String module, String service, String relation,
      String pathTemplate) {
    // Registering the same three names again replaces the earlier template.
    TEMPLATES.put(key(module, service, relation), pathTemplate);
  }

  /**
   * Adds the relation to target: the request's scheme, host and port plus the registered
   * template filled with params in order.
   */
  public static void addLinkRelation(String module, String service, String relation,
      UriInfo uriInfo, BaseHypermedia target, String[] params) {
    String template = TEMPLATES.get(key(module, service, relation));
    target.addLink(relation, UriBuilder.fromUri(uriInfo.getBaseUri()).replacePath(template)
        .build((Object[]) params).toString());
  }

  private static String key(String module, String service, String relation) {
    return module + "/" + service + "/" + relation;
  }
}
