package com.hp.tpd.notification.web.v1.wrappers.alerts;

import com.hp.tpd.notification.web.v1.model.alerts.AlertSetV1;
import com.hp.tpd.share.converters.JsonActionParameters;

/**
 * The body of a PUT on an alert: {"action": "setState", "parameters": {"state": "..."}}.
 */
public class AlertSetWrapperV1 extends JsonActionParameters<AlertSetV1> {

}
