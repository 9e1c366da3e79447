/*
 * Lets JSON name a severity either way the enum prints it, ignoring case.
 */
package com.hp.tpd.notification.web.v1.model.events;

import java.io.IOException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;

/**
 * Reads an EventSeverity from its display text or its constant name, in any case.
 */
public class EventSeverityDeserializer extends JsonDeserializer<EventSeverity> {

  @Override
  public EventSeverity deserialize(JsonParser parser, DeserializationContext context)
      throws IOException {
    String text = parser.getText();
    for (EventSeverity severity : EventSeverity.values()) {
      // MAJOR and major match by name and Major by display text; the scan stops at the first
      // match.
      if (severity.name().equalsIgnoreCase(text) || severity.toString().equalsIgnoreCase(text)) {
        return severity;
      }
    }
    // Any other text fails as a Jackson mapping error.
    throw context.mappingException("Unknown event severity: " + text);
  }
}
