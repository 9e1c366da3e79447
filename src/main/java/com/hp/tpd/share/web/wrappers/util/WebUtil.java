/*
 * Builds a newly configured Jackson 1 ObjectMapper on every call, so callers never share mapper
 * state.
 */
package com.hp.tpd.share.web.wrappers.util;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * JSON helpers shared by the REST modules.
 */
public final class WebUtil {

  /**
   * The private constructor keeps this holder of static helpers from being instantiated.
   */
  private WebUtil() {
  }

  /**
   * A new mapper for the modules' ContextResolvers: enums as their toString(), no null properties,
   * unknown properties ignored when reading.
   */
  public static ObjectMapper initResolverObjectMapper() {
    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(SerializationConfig.Feature.WRITE_ENUMS_USING_TO_STRING, true);
    // NON_NULL leaves out only null-valued properties; empty strings, lists and maps are still
    // written.
    mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    return mapper;
  }
}
