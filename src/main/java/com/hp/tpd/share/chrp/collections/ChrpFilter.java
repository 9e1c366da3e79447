/*
 * Compares each member's JSON form with the request's query parameters to decide which members a
 * collection keeps.
 */
package com.hp.tpd.share.chrp.collections;

import com.hp.tpd.share.web.wrappers.util.WebUtil;

import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Filters members by the request's query parameters: each parameter that names a property of a
 * member's JSON must match one of its values. Parameters that name no property are ignored.
 */
public class ChrpFilter {

  private static final ObjectMapper MAPPER = WebUtil.initResolverObjectMapper();

  private final MultivaluedMap<String, String> parameters;

  public ChrpFilter(UriInfo uriInfo) {
    this.parameters = uriInfo.getQueryParameters();
  }

  @SuppressWarnings("unchecked")
  public boolean accepts(Object member) {
    // Converting to a map exposes the same property names the member serializes with.
    Map<String, Object> properties = MAPPER.convertValue(member, Map.class);
    for (Map.Entry<String, List<String>> parameter : parameters.entrySet()) {
      // Values compare as text: with state=New&state=Fixed an alert in state Acknowledged fails, a
      // member without a state property passes, and a number 3 matches the parameter 3.
      if (properties.containsKey(parameter.getKey())
          && !parameter.getValue().contains(String.valueOf(properties.get(parameter.getKey())))) {
        return false;
      }
    }
    return true;
  }
}
