/*
 * Serves every alert call from one in-memory map keyed by alert UID, filled once at construction
 * and changed only by setAlertState, remove and createAlert. Lookups go through stored, which also
 * enforces the system match, and results leave as mapper copies. Localization reads the locale
 * that ClientPreferencesSessionDataFilter put into SessionData for the current thread.
 */
package com.hp.tpd.notification.logic.v1;

import com.hp.tpd.foundation.web.SessionData;
import com.hp.tpd.notification.logic.interfaces.AlertsLogic;
import com.hp.tpd.notification.web.NotificationContextResolver;
import com.hp.tpd.notification.web.v1.model.alerts.AlertSetV1;
import com.hp.tpd.notification.web.v1.model.alerts.AlertV1;
import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.collections.FilterableCollection;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.tpd.inform.data.event.TPDApplicationAlertType;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.stream.Collectors;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * The alerts logic of API version 1. It holds the alerts in memory, loaded from the file that the
 * system property notification.alerts names, and hands out copies of them. The session token and
 * base URI are not used: the stand-in storage systems need no session.
 */
public class AlertsLogicV1 implements AlertsLogic {

  private static final String MESSAGES = "com.hp.tpd.notification.logic.v1.AlertMessages";
  /**
   * The only states setAlertState accepts; the list also appears in its 400 message.
   */
  private static final List<String> STATES = Arrays.asList("New", "Acknowledged", "Fixed");

  private final ObjectMapper mapper = new NotificationContextResolver().getContext(AlertV1.class);
  /**
   * A sorted concurrent map, so listings come out in UID order and requests may read and change it
   * at the same time.
   */
  private final Map<String, AlertV1> alerts = new ConcurrentSkipListMap<String, AlertV1>();

  public AlertsLogicV1() throws IOException {
    // Without the property the store starts empty.
    String file = System.getProperty("notification.alerts");
    if (file != null) {
      // Expects a JSON object whose alerts property is an array of alerts; a read or parse failure
      // reaches the caller as IOException.
      List<AlertV1> loaded = mapper.readValue(mapper.readTree(new File(file)).get("alerts"),
          new TypeReference<List<AlertV1>>() {});
      for (AlertV1 alert : loaded) {
        // A later alert with the same UID replaces the earlier one.
        alerts.put(alert.getUID(), alert);
      }
    }
  }

  @Override
  public Set<String> getObjectTypes(URI baseUri) {
    return alerts.values().stream().map(AlertV1::getObjectType)
        .collect(Collectors.toCollection(TreeSet::new));
  }

  @Override
  public List<AlertV1> getAlertWrappers(URI baseUri, String sessionToken, String objectType,
      String objectUIDs, Boolean newOnly, Boolean includeCustomer, Boolean includeService,
      Boolean includeApplication) {
    return getAlertWrappers(baseUri, sessionToken, null, objectType, objectUIDs, newOnly,
        includeCustomer, includeService, includeApplication);
  }

  @Override
  public List<AlertV1> getAlertWrappers(URI baseUri, String sessionToken, String systemWWN,
      String objectType, String objectUIDs, Boolean newOnly, Boolean includeCustomer,
      Boolean includeService, Boolean includeApplication) {
    // Maps each category name to its include flag; an alert passes only when its flag is TRUE, so
    // a null flag or a category outside these three excludes it.
    Map<String, Boolean> categories = new HashMap<String, Boolean>();
    categories.put("customer", includeCustomer);
    categories.put("service", includeService);
    categories.put("application", includeApplication);
    // Split on commas with no trimming: a,b matches object UIDs a and b, while a, b matches a and
    // " b".
    List<String> uids = objectUIDs == null ? null : Arrays.asList(objectUIDs.split(","));
    // Null for any other argument means no narrowing, and newOnly counts only when TRUE; with only
    // includeService TRUE and newOnly TRUE, just service alerts in state New remain.
    return alerts.values().stream()
        .filter(alert -> Boolean.TRUE.equals(categories.get(alert.getCategory())))
        .filter(alert -> systemWWN == null || systemWWN.equals(alert.getSystemWWN()))
        .filter(alert -> objectType == null || objectType.equals(alert.getObjectType()))
        .filter(alert -> uids == null || uids.contains(alert.getObjectUID()))
        .filter(alert -> !Boolean.TRUE.equals(newOnly) || "New".equals(alert.getState()))
        .map(this::copy).collect(Collectors.toList());
  }

  @Override
  public AlertV1 getAlertWrapperByUID(URI baseUri, String sessionToken, String alertUID)
      throws BaseException {
    // A null WWN lets stored match the UID on any system.
    return copy(stored(null, alertUID));
  }

  @Override
  public AlertV1 getAlertWrapper(URI baseUri, String sessionToken, String systemWWN,
      String alertUID) throws BaseException {
    return copy(stored(systemWWN, alertUID));
  }

  @Override
  public void localizeAlerts(URI baseUri, String sessionToken,
      FilterableCollection<AlertV1> collection) {
    for (AlertV1 alert : collection.getMembers()) {
      localizeAlert(baseUri, sessionToken, alert);
    }
  }

  @Override
  public void localizeAlert(URI baseUri, String sessionToken, AlertV1 alert) {
    // The locale comes from the thread's SessionData, not from sessionToken.
    Locale locale = SessionData.get().getLocale();
    // The alert type is the bundle key; a type with no entry throws the unchecked
    // MissingResourceException.
    String pattern = ResourceBundle.getBundle(MESSAGES, locale).getString(alert.getType());
    List<String> parameters = alert.getMessageParameters() == null
        ? Collections.<String>emptyList() : alert.getMessageParameters();
    // Parameters fill the pattern's placeholders by position: pattern Disk {0} failed with [3]
    // gives Disk 3 failed.
    alert.setMessage(new MessageFormat(pattern, locale).format(parameters.toArray()));
  }

  @Override
  public void setAlertState(URI baseUri, String sessionToken, String systemWWN, String alertUID,
      JsonActionParameters<AlertSetV1> actionParameters) throws BaseException {
    // Looking the alert up first means an unknown alert answers 404 before the body is checked.
    AlertV1 alert = stored(systemWWN, alertUID);
    AlertSetV1 parameters = actionParameters.getParameters();
    if (!"setState".equals(actionParameters.getAction()) || parameters == null
        || !STATES.contains(parameters.getState())) {
      throw new BaseException(400, "Expected the action setState with a state of " + STATES);
    }
    // Changes the stored alert itself, not a copy, so later reads see the new state.
    alert.setState(parameters.getState());
  }

  @Override
  public void remove(URI baseUri, String sessionToken, String systemWWN, String alertUID)
      throws BaseException {
    // stored checks the system first, so an alert on another system answers 404 and stays in the
    // map.
    alerts.remove(stored(systemWWN, alertUID).getUID());
  }

  @Override
  public AlertV1 createAlert(URI baseUri, String sessionToken, String systemWWN,
      TPDApplicationAlertType alertType, List<String> messageParameters) {
    AlertV1 alert = new AlertV1();
    alert.setUID(UUID.randomUUID().toString());
    alert.setSystemWWN(systemWWN);
    // The type's severity text must be exactly a constant name such as MAJOR; any other text
    // throws IllegalArgumentException.
    alert.setSeverity(EventSeverity.valueOf(alertType.getSeverity()));
    alert.setState("New");
    alert.setCategory("application");
    alert.setObjectType("system");
    alert.setObjectUID(systemWWN);
    // The enum constant's name becomes the message key that localizeAlert looks up.
    alert.setType(alertType.name());
    alert.setMessageParameters(messageParameters);
    alerts.put(alert.getUID(), alert);
    // The original goes into the map and the caller gets a copy.
    return copy(alert);
  }

  /** The stored alert, on that system when one is given; 404 when there is none. */
  private AlertV1 stored(String systemWWN, String alertUID) throws BaseException {
    AlertV1 alert = alerts.get(alertUID);
    if (alert == null || (systemWWN != null && !systemWWN.equals(alert.getSystemWWN()))) {
      throw new BaseException(404, "Alert " + alertUID + " not found");
    }
    return alert;
  }

  /** A copy, so that what a request adds never touches the stored alert. */
  private AlertV1 copy(AlertV1 alert) {
    // The mapper converts the alert through its JSON form into a new AlertV1.
    return mapper.convertValue(alert, AlertV1.class);
  }
}
