package com.hp.tpd.notification.web;

import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.notification.web.v1.model.events.EventSeverityDeserializer;
import com.hp.tpd.share.web.wrappers.util.WebUtil;

import javax.ws.rs.Produces;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.codehaus.jackson.Version;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.module.SimpleModule;

/**
 * This class provides a {@link ObjectMapper} as a context for the Notification objects.
 */
@Provider
@Produces("application/json;charset=UTF-8")
public class NotificationContextResolver implements ContextResolver<ObjectMapper> {

    private ObjectMapper objectMapper = null;

    /**
     * Constructs this {@link ContextResolver} to return a {@link ObjectMapper}
     * with a single deserializer called EventSeverityDeserializer.
     */
    public NotificationContextResolver() {
        // The shared resolver mapper is the base, so only the EventSeverity handling differs from
        // other modules.
        objectMapper = WebUtil.initResolverObjectMapper();
        SimpleModule module = new SimpleModule("SSMCNotificationDeserializer", new Version(1, 1, 0, ""));
        module.addDeserializer(EventSeverity.class, new EventSeverityDeserializer());
        objectMapper.registerModule(module);
    }

    @Override
    public ObjectMapper getContext(Class<?> type) {
        // The same mapper is returned for every type, so the deserializer applies to all JSON this
        // provider handles.
        return objectMapper;
    }
}
