/*
 * Exercises the running notification webapp over HTTP through four helpers. call sends each
 * request, json checks the status and parses the body into a tree, values pulls the strings out of
 * a collection's members array, and create posts an application alert. The assertions rely on
 * fixed alerts with uids 1001–1004 and 2001–2004 and compare exact lists in order. Tests that
 * create, change or delete alerts do so under their own IT-* system. Those alerts never appear in
 * the customer or service lists, so the order in which the tests run doesn't matter.
 */
package com.hp.tpd.notification.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.tpd.notification.web.interfaces.AlertsRest;
import com.hp.tpd.notification.web.v1.model.alerts.AlertSetV1;
import com.hp.tpd.notification.web.v1.model.alerts.AlertV1;
import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.notification.web.v1.wrappers.alerts.AlertSetWrapperV1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Response;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.jboss.resteasy.client.jaxrs.ResteasyClientBuilder;
import org.jboss.resteasy.client.jaxrs.ResteasyWebTarget;
import org.junit.Test;

/**
 * The notification module's endpoints over HTTP, against the webapp that the jetty plugin starts
 * on the stand-in alerts. Tests that change alerts create their own on a system of their own.
 */
public class AlertsRestIT {

  /**
   * Read once at class load; if the property is unset, every URL begins with "null" and every
   * request fails.
   */
  private static final String BASE = System.getProperty("notification.url");
  /**
   * Uid 1001 lives under SYS_A and 2001 to 2003 under SYS_B, as the self links, redirects and 404
   * below show.
   */
  private static final String SYS_A = "2FF70002AC018D94";
  private static final String SYS_B = "2FF70002AC01A5B1";
  /**
   * Shared by all tests and registers no providers, so responses are read as strings and parsed
   * with MAPPER.
   */
  private static final Client CLIENT = new ResteasyClientBuilder().build();
  /**
   * A plain mapper, not the module's resolver; it only turns JSON text into trees.
   */
  private static final ObjectMapper MAPPER = new ObjectMapper();

  private static Response call(String method, String path, String apiVersion, Entity<?> body) {
    // A null apiVersion removes the header instead of sending it, so most tests send no
    // X-API-Version at all.
    Response response = CLIENT.target(BASE + path).request().header("X-API-Version", apiVersion)
        .method(method, body);
    // Buffering lets the entity be read after status or headers are checked, and read more than
    // once.
    response.bufferEntity();
    return response;
  }

  private static JsonNode json(Response response, int status) throws IOException {
    String body = response.readEntity(String.class);
    // The body is the failure message, so a wrong status shows the server's error JSON.
    assertEquals(body, status, response.getStatus());
    return MAPPER.readTree(body);
  }

  private static JsonNode get(String path) throws IOException {
    return json(call("GET", path, null, null), 200);
  }

  /**
   * A null field takes each member as text itself. A member without the field, or a body without
   * members, throws NullPointerException.
   */
  private static List<String> values(JsonNode collection, String field) {
    List<String> values = new ArrayList<String>();
    for (JsonNode member : collection.get("members")) {
      values.add(field == null ? member.getTextValue() : member.get(field).getTextValue());
    }
    return values;
  }

  /**
   * The WWN doubles as the message parameter, which is how the alert message comes to name the
   * system; the query is not URL-encoded.
   */
  private static JsonNode create(String systemWWN, String type) throws IOException {
    return json(call("POST", "/alertservice/systems/" + systemWWN
        + "/applicationalerts?alertTypeName=" + type + "&messageParameters=" + systemWWN, null,
        null), 200);
  }

  @Test
  public void objectTypes() throws IOException {
    List<String> types = values(get("/alertservice/objecttypes"), null);
    // containsAll lets the server offer more types than these four without failing.
    assertTrue(types.toString(),
        types.containsAll(Arrays.asList("cage", "disk", "port", "volume")));
  }

  @Test
  public void alertsOfAllSystemsWithLinks() throws IOException {
    Response response = call("GET", "/alertservice/alerts?severity=Critical", null, null);
    JsonNode alerts = json(response, 200);
    // Of the Critical alerts, SYS_A's 1001 comes before SYS_B's 2003, and the order is asserted.
    assertEquals(Arrays.asList("1001", "2003"), values(alerts, "uid"));
    assertEquals(BASE + "/alertservice/systems/" + SYS_B + "/alerts/2003",
        alerts.get("members").get(1).get("links").get("self").getTextValue());
    // Each collection link in the body must equal the HTTP Link header of the same rel; a missing
    // header makes getLink return null and the test throw.
    for (String rel : Arrays.asList("self", "buildversion", "availableversions", "objecttypes")) {
      assertEquals(alerts.get("links").get(rel).getTextValue(),
          response.getLink(rel).getUri().toString());
    }
  }

  @Test
  public void listFilters() throws IOException {
    // The customer and service lists are disjoint and together cover all eight fixed uids, so
    // created application alerts must stay out of both.
    assertEquals(Arrays.asList("1001", "1002", "1004", "2001", "2004"),
        values(get("/alertservice/customeralerts"), "uid"));
    assertEquals(Arrays.asList("1003", "2002", "2003"),
        values(get("/alertservice/servicealerts"), "uid"));
    // Its own system holds exactly one alert. The global list is checked only with contains,
    // because other tests add application alerts too.
    create("IT-APPLICATION", "SYSTEM_CONNECTION_RESTORED");
    assertEquals(Arrays.asList("application"),
        values(get("/alertservice/systems/IT-APPLICATION/applicationalerts"), "category"));
    assertTrue(
        values(get("/alertservice/applicationalerts"), "systemWWN").contains("IT-APPLICATION"));
    // Only disks named in the comma-separated objectUIDs match.
    assertEquals(Arrays.asList("1003", "2003"),
        values(get("/alertservice/alerts?objectType=disk&objectUIDs=disk-3,disk-7"), "uid"));
    // newOnly drops 1002 and 2004 from the customer list.
    assertEquals(Arrays.asList("1001", "1004", "2001"),
        values(get("/alertservice/customeralerts?newOnly=true"), "uid"));
    // Filters combine: of the Critical alerts 1001 and 2003, only 1001 is New.
    assertEquals(Arrays.asList("1001"),
        values(get("/alertservice/alerts?severity=Critical&state=New"), "uid"));
  }

  @Test
  public void redirectByUID() {
    // A uid without a system answers 301 pointing at the system-scoped path; the client doesn't
    // follow it, which is why 301 is seen.
    Response response = call("GET", "/alertservice/alerts/2001", null, null);
    assertEquals(301, response.getStatus());
    assertEquals(BASE + "/alertservice/systems/" + SYS_B + "/alerts/2001",
        response.getLocation().toString());
  }

  @Test
  public void alertsOfOneSystem() throws IOException {
    JsonNode alerts = get("/alertservice/systems/" + SYS_B + "/servicealerts");
    assertEquals(Arrays.asList("2002", "2003"), values(alerts, "uid"));
    // System-scoped lists link to that system's counts and worst severity, while objecttypes stays
    // service-wide.
    assertEquals(BASE + "/alertservice/systems/" + SYS_B + "/counts",
        alerts.get("links").get("alertcounts").getTextValue());
    assertEquals(BASE + "/alertservice/systems/" + SYS_B + "/worstseverity",
        alerts.get("links").get("alertworstseverity").getTextValue());
    assertEquals(BASE + "/alertservice/objecttypes",
        alerts.get("links").get("objecttypes").getTextValue());
  }

  @Test
  public void oneAlertLocalized() throws IOException {
    JsonNode alert = get("/alertservice/systems/" + SYS_A + "/alerts/1001");
    // Severity is written in display form, "Critical", not as the constant name.
    assertEquals("Critical", alert.get("severity").getTextValue());
    assertEquals("Disk 0 in cage 2 has failed.", alert.get("message").getTextValue());
  }

  @Test
  public void countsAndWorstSeverity() throws IOException {
    // Tree equality ignores key order; SYS_A has one alert of each of these four severities.
    assertEquals(
        MAPPER.readTree("{\"counts\":{\"Critical\":1,\"Major\":1,\"Minor\":1,\"Informational\":1}}"),
        get("/alertservice/systems/" + SYS_A + "/counts"));
    // A system with no alerts gives an empty counts object, not an error.
    assertEquals("{}", get("/alertservice/systems/IT-NONE/counts").get("counts").toString());
    // Filters narrow the worst severity: SYS_B's new cage alerts are at worst Degraded.
    assertEquals("Degraded",
        get("/alertservice/systems/" + SYS_B + "/worstseverity?newOnly=true&objectType=cage")
            .get("value").getTextValue());
    // A system with no alerts answers Debug.
    assertEquals("Debug",
        get("/alertservice/systems/IT-NONE/worstseverity").get("value").getTextValue());
    // Without a WWN, the worst severity spans all systems.
    assertEquals("Critical",
        get("/alertservice/systems/worstseverity").get("value").getTextValue());
  }

  @Test
  public void setStateAndRemove() throws IOException {
    // Works only on its own alert, so the fixed alerts stay unchanged for the other assertions.
    String uid = create("IT-CHANGE", "SYSTEM_CONNECTION_LOST").get("uid").getTextValue();
    String path = "/alertservice/systems/IT-CHANGE/alerts";
    // setState answers 204 with no body, so the raw call is used instead of json.
    assertEquals(204, call("PUT", path + "/" + uid, null, Entity.json(
        "{\"action\":\"setState\",\"parameters\":{\"state\":\"Acknowledged\"}}")).getStatus());
    // Once Acknowledged, the alert is no longer listed by newOnly.
    assertEquals(Arrays.asList(), values(get(path + "?newOnly=true"), "uid"));
    assertEquals(204, call("DELETE", path + "/" + uid, null, null).getStatus());
    // After DELETE the system's list is empty, so the alert was removed, not just given another
    // state.
    assertEquals(Arrays.asList(), values(get(path), "uid"));
  }

  @Test
  public void createApplicationAlert() throws IOException {
    JsonNode alert = create("IT-CREATE", "SYSTEM_CONNECTION_LOST");
    // SYSTEM_CONNECTION_LOST yields Major, and the WWN given as message parameter fills the
    // message text.
    assertEquals("Major", alert.get("severity").getTextValue());
    assertEquals("The connection to system IT-CREATE was lost.",
        alert.get("message").getTextValue());
    // A new alert is listed by newOnly, and it is the only one on IT-CREATE.
    assertEquals(Arrays.asList(alert.get("uid").getTextValue()),
        values(get("/alertservice/systems/IT-CREATE/applicationalerts?newOnly=true"), "uid"));
  }

  @Test
  public void viewService() throws IOException {
    // The view service mirrors the alert routes, and every link and redirect must stay under
    // /alertviewservice.
    JsonNode alerts = get("/alertviewservice/systems/" + SYS_A + "/alerts?objectType=disk");
    assertEquals(BASE + "/alertviewservice/systems/" + SYS_A + "/alerts/1001",
        alerts.get("members").get(0).get("links").get("self").getTextValue());
    assertEquals(BASE + "/alertviewservice/systems/" + SYS_A + "/counts",
        alerts.get("links").get("alertcounts").getTextValue());
    assertEquals(BASE + "/alertviewservice/objecttypes",
        get("/alertviewservice/alerts").get("links").get("objecttypes").getTextValue());
    assertEquals(BASE + "/alertviewservice/systems/" + SYS_A + "/alerts/1001",
        call("GET", "/alertviewservice/alerts/1001", null, null).getLocation().toString());
  }

  @Test
  public void metaService() throws IOException {
    // The build version must equal the notification.version property of the test run; only API
    // version 1 is offered.
    assertEquals(System.getProperty("notification.version"),
        get("/metaservice/buildversion").get("value").getTextValue());
    assertEquals(Arrays.asList("1"), values(get("/metaservice/availableversions"), null));
  }

  @Test
  public void apiVersionAndErrors() throws IOException {
    // Version 1 is accepted, while version 7 gives 400 with an error body naming the module.
    assertEquals(200, call("GET", "/alertservice/objecttypes", "1", null).getStatus());
    String alert = "/alertservice/systems/" + SYS_A + "/alerts/";
    assertEquals("Notification", json(call("GET", "/alertservice/alerts", "7", null), 400)
        .get("module").getTextValue());
    // An existing uid under the wrong system gives 404, not a redirect.
    assertEquals("Alert 1001 not found",
        json(call("GET", "/alertservice/systems/" + SYS_B + "/alerts/1001", null, null), 404)
            .get("message").getTextValue());
    // An unknown action and an unknown state value each give 400 with a JSON body.
    json(call("PUT", alert + "1002", null,
        Entity.json("{\"action\":\"frob\",\"parameters\":{\"state\":\"New\"}}")), 400);
    json(call("PUT", alert + "1002", null,
        Entity.json("{\"action\":\"setState\",\"parameters\":{\"state\":\"Gone\"}}")), 400);
    // An unknown alert type gives 500 but still a JSON body.
    json(call("POST", "/alertservice/systems/IT-ERROR/applicationalerts?alertTypeName=NO_SUCH_TYPE",
        null, null), 500);
    // Only the status is checked for an unmapped path.
    assertEquals(404, call("GET", "/alertservice/nothing", null, null).getStatus());
  }

  @Test
  public void alertsRestClientProxy() throws Exception {
    // This client registers the module's resolver so typed reads into AlertV1 use the module's
    // mapping, for example "Critical" into EventSeverity.CRITICAL.
    Client client = new ResteasyClientBuilder().register(NotificationContextResolver.class).build();
    AlertsRest alerts =
        ((ResteasyWebTarget) client.target(BASE + "/alertservice")).proxy(AlertsRest.class);
    // The nulls fill the proxy arguments this test doesn't use.
    AlertV1 alert = alerts.getSingle(null, null, SYS_B, "2003", null).readEntity(AlertV1.class);
    assertEquals(EventSeverity.CRITICAL, alert.getSeverity());

    // post(null) sends no body, the same as create does.
    String uid = client.target(BASE + "/alertservice/systems/IT-PROXY/applicationalerts")
        .queryParam("alertTypeName", "SYSTEM_CONNECTION_LOST").request().post(null)
        .readEntity(AlertV1.class).getUID();
    // The typed wrapper must serialize to the same action and parameters shape as the raw PUT in
    // setStateAndRemove.
    AlertSetWrapperV1 wrapper = new AlertSetWrapperV1();
    wrapper.setAction("setState");
    wrapper.setParameters(new AlertSetV1());
    wrapper.getParameters().setState("Fixed");
    assertEquals(204, alerts.setAlertState(null, null, "IT-PROXY", uid, wrapper, null).getStatus());
    assertEquals("Fixed", alerts.getSingle(null, null, "IT-PROXY", uid, null)
        .readEntity(AlertV1.class).getState());
  }
}
