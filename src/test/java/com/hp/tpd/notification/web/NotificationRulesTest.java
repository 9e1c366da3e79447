/*
 * Checks EventSeverity's ordering and case-insensitive reading, then sends two requests through
 * RESTEasy's in-memory dispatcher. The dispatcher carries AlertsRestV1 and the module's filters,
 * exception handler and resolver. A temporary handler records what the request and audit loggers
 * publish, and it is removed in a finally block. That way, the shared loggers stop feeding this
 * list even if a request throws.
 */
package com.hp.tpd.notification.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.notification.web.v1.service.AlertsRestV1;
import com.hp.tpd.share.resteasy.filters.LoggingFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.jboss.resteasy.core.Dispatcher;
import org.jboss.resteasy.mock.MockDispatcherFactory;
import org.jboss.resteasy.mock.MockHttpRequest;
import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Test;

/**
 * EventSeverity's rules, and the request logging and auditing through RESTEasy's in-memory
 * dispatcher with the module's own providers.
 */
public class NotificationRulesTest {

  @Test
  public void severityOrderAndDeserializer() throws Exception {
    // worseThan is strict: an equal severity is not worse, and Debug doesn't rank above Degraded.
    assertTrue(EventSeverity.FATAL.worseThan(EventSeverity.CRITICAL));
    assertFalse(EventSeverity.MAJOR.worseThan(EventSeverity.MAJOR));
    assertFalse(EventSeverity.DEBUG.worseThan(EventSeverity.DEGRADED));

    // Takes the mapper the module's resolver gives for EventSeverity, so the reader under test is
    // the one the module uses.
    ObjectMapper mapper = new NotificationContextResolver().getContext(EventSeverity.class);
    // Reading ignores case, so the display name, the constant name and mixed case all map to the
    // same constant.
    assertEquals(EventSeverity.INFORMATIONAL,
        mapper.readValue("\"Informational\"", EventSeverity.class));
    assertEquals(EventSeverity.MINOR, mapper.readValue("\"MINOR\"", EventSeverity.class));
    assertEquals(EventSeverity.DEGRADED, mapper.readValue("\"dEgRaDeD\"", EventSeverity.class));
    try {
      // An unknown name must fail with JsonMappingException, and its message must name the bad
      // text.
      mapper.readValue("\"Severe\"", EventSeverity.class);
      fail("read an unknown severity");
    } catch (JsonMappingException expected) {
      assertTrue(expected.getMessage().contains("Severe"));
    }
  }

  @Test
  public void requestsLoggedAndChangesAudited() throws Exception {
    // The instance is discarded; only what its constructor does matters here.
    new NotificationRestApp();
    Dispatcher dispatcher = MockDispatcherFactory.createDispatcher();
    dispatcher.getRegistry().addPerRequestResource(AlertsRestV1.class);
    // Registers only the module's own providers, so logging, auditing and errors behave as they do
    // when deployed.
    for (Class<?> provider : new Class<?>[] {NotificationLoggingFilter.class,
        NotificationAuditingFilter.class, NotificationSessionDataFilter.class,
        NotificationExceptionHandler.class, NotificationContextResolver.class}) {
      dispatcher.getProviderFactory().registerProvider(provider);
    }
    List<String> logged = new ArrayList<String>();
    // Records each record's logger name and raw message, unformatted.
    Handler handler = new Handler() {
      @Override
      public void publish(LogRecord record) {
        logged.add(record.getLoggerName() + " " + record.getMessage());
      }

      @Override
      public void flush() {
      }

      @Override
      public void close() {
      }
    };
    // The loggers are shared process-wide by name, hence the handlers are removed in finally.
    Logger audit = Logger.getLogger("audit");
    String logger = LoggingFilter.class.getName();
    Logger requests = Logger.getLogger(logger);
    audit.addHandler(handler);
    requests.addHandler(handler);
    try {
      dispatcher.invoke(MockHttpRequest.get("/alertservice/systems/S1/worstseverity"),
          new MockHttpResponse());
      dispatcher.invoke(MockHttpRequest.delete("/alertservice/systems/S1/alerts/A1")
          .header("Authorization", "token-1"), new MockHttpResponse());
    } finally {
      audit.removeHandler(handler);
      requests.removeHandler(handler);
    }
    // Three lines in all: both requests are logged with their status, but only the DELETE is
    // audited. It is audited even though it fails with 404, with the token taken from the
    // Authorization header.
    assertEquals(3, logged.size());
    assertTrue(logged.contains(logger + " GET /alertservice/systems/S1/worstseverity 200"));
    assertTrue(logged.contains(logger + " DELETE /alertservice/systems/S1/alerts/A1 404"));
    assertTrue(logged.contains("audit DELETE /alertservice/systems/S1/alerts/A1 404 token=token-1"));
  }
}
