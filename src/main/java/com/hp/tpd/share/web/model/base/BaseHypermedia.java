/*
 * Keeps links in insertion order by relation name. Adding an existing relation again replaces its
 * href but keeps its place, and getLinks hands out the live, mutable map.
 */
package com.hp.tpd.share.web.model.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A representation that carries named links, one href a relation.
 */
public class BaseHypermedia {

  private final Map<String, String> links = new LinkedHashMap<String, String>();

  public void addLink(String rel, String href) {
    links.put(rel, href);
  }

  public Map<String, String> getLinks() {
    return links;
  }
}
