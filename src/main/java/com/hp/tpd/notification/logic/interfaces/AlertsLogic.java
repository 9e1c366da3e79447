/*
 * Declares the alert operations the REST resources need; ServerResource.getLogicModule picks the
 * implementation registered for the requested API version by checking this type. Every call gets
 * the request's base URI, most also get its session token, and failures surface as BaseException
 * carrying an HTTP status.
 */
package com.hp.tpd.notification.logic.interfaces;

import com.hp.tpd.notification.web.v1.model.alerts.AlertSetV1;
import com.hp.tpd.notification.web.v1.model.alerts.AlertV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.collections.FilterableCollection;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.tpd.inform.data.event.TPDApplicationAlertType;

import java.net.URI;
import java.util.List;
import java.util.Set;

/**
 * The alerts logic that the alert resources call, one implementation per API version.
 */
public interface AlertsLogic {

  /** The distinct object types of the alerts. */
  Set<String> getObjectTypes(URI baseUri) throws BaseException;

  /** The alerts of all systems in the included categories, narrowed by the other arguments. */
  List<AlertV1> getAlertWrappers(URI baseUri, String sessionToken, String objectType,
      String objectUIDs, Boolean newOnly, Boolean includeCustomer, Boolean includeService,
      Boolean includeApplication) throws BaseException;

  /** The alerts of one system in the included categories, narrowed by the other arguments. */
  List<AlertV1> getAlertWrappers(URI baseUri, String sessionToken, String systemWWN,
      String objectType, String objectUIDs, Boolean newOnly, Boolean includeCustomer,
      Boolean includeService, Boolean includeApplication) throws BaseException;

  /**
   * The alert with that UID, whatever system reports it.
   */
  AlertV1 getAlertWrapperByUID(URI baseUri, String sessionToken, String alertUID)
      throws BaseException;

  /**
   * The alert with that UID, found only when the system with that WWN reports it.
   */
  AlertV1 getAlertWrapper(URI baseUri, String sessionToken, String systemWWN, String alertUID)
      throws BaseException;

  /** Sets the message of each member in the session's locale. */
  void localizeAlerts(URI baseUri, String sessionToken, FilterableCollection<AlertV1> alerts)
      throws BaseException;

  /** Sets the alert's message in the session's locale. */
  void localizeAlert(URI baseUri, String sessionToken, AlertV1 alert) throws BaseException;

  /**
   * Changes the alert's state as the body's action and parameters ask.
   */
  void setAlertState(URI baseUri, String sessionToken, String systemWWN, String alertUID,
      JsonActionParameters<AlertSetV1> actionParameters) throws BaseException;

  /**
   * Deletes the alert with that UID from that system.
   */
  void remove(URI baseUri, String sessionToken, String systemWWN, String alertUID)
      throws BaseException;

  /** Creates and stores an application alert of that type on the system. */
  AlertV1 createAlert(URI baseUri, String sessionToken, String systemWWN,
      TPDApplicationAlertType alertType, List<String> messageParameters) throws BaseException;
}
