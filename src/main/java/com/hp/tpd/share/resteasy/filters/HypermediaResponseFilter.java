/*
 * Copies the links of hypermedia entities into Link headers after the resource has run.
 */
package com.hp.tpd.share.resteasy.filters;

import com.hp.tpd.share.web.model.base.BaseHypermedia;

import java.util.Map;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;

/**
 * Sends each link of a BaseHypermedia entity as a Link header too.
 */
public class HypermediaResponseFilter implements ContainerResponseFilter {

  @Override
  public void filter(ContainerRequestContext request, ContainerResponseContext response) {
    // Other entities, and a null entity, pass through untouched.
    if (response.getEntity() instanceof BaseHypermedia) {
      for (Map.Entry<String, String> link : ((BaseHypermedia) response.getEntity()).getLinks()
          .entrySet()) {
        response.getHeaders().add("Link",
            "<" + link.getValue() + ">; rel=\"" + link.getKey() + "\"");
      }
    }
  }
}
