/*
 * Wires a module at startup: loads its properties file, lets the supplied map override it, records
 * the build version, creates and registers each listed logic module by API version, then scans the
 * given packages for services whose annotated methods become link relation templates. A failure to
 * read the file or create a module stops startup with IllegalStateException.
 */
package com.hp.tpd.resteasy.apps;

import com.hp.tpd.foundation.web.HypermediaUtil;
import com.hp.tpd.share.ServerResource;
import com.hp.tpd.share.web.annotations.RegisterLinkRelation;
import com.hp.tpd.share.web.annotations.RegisterService;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Properties;
import java.util.function.Supplier;

import javax.ws.rs.Path;

import org.reflections.Reflections;

/**
 * Starts a REST module: reads its properties, registers its logic modules and build version with
 * ServerResource, and the link relations of its services with HypermediaUtil.
 */
public class SsmcApplicationInitializer {

  private static final String LOGIC_MODULE = "logicmodule.";

  private final Supplier<Map<String, String>> properties;

  /**
   * @param properties
   *          settings supplied in code, put over those of the module's properties file
   */
  public SsmcApplicationInitializer(Supplier<Map<String, String>> properties) {
    this.properties = properties;
  }

  public void initialize(String module, String propertiesName, String basePath,
      String... packages) {
    Properties settings = new Properties();
    // A missing properties file is not an error; only the supplied settings then apply.
    try (InputStream in = getClass().getResourceAsStream("/" + propertiesName + ".properties")) {
      if (in != null) {
        settings.load(in);
      }
      // Loaded after the file, so a supplied key replaces the file's value.
      settings.putAll(properties.get());
      ServerResource.setBuildVersion(settings.getProperty("buildversion"));
      for (String name : settings.stringPropertyNames()) {
        if (name.startsWith(LOGIC_MODULE)) {
          // A key such as logicmodule.1 with value a.B, c.D registers both classes, trimmed, under
          // API version 1; each needs a declared no-argument constructor.
          for (String className : settings.getProperty(name).split(",")) {
            ServerResource.registerLogicModule(name.substring(LOGIC_MODULE.length()),
                Class.forName(className.trim()).getDeclaredConstructor().newInstance());
          }
        }
      }
    } catch (IOException | ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot initialize module " + module, e);
    }

    for (Class<?> service : new Reflections((Object[]) packages)
        .getTypesAnnotatedWith(RegisterService.class, true)) {
      String serviceName = service.getAnnotation(RegisterService.class).value();
      // Each service class must also carry @Path; with basePath /api, class path /meta and method
      // path /buildversion the template is /api/meta/buildversion.
      String servicePath = basePath + service.getAnnotation(Path.class).value();
      // getMethods includes inherited public methods, so a subclass of MetaRestService registers
      // its relations too.
      for (Method method : service.getMethods()) {
        RegisterLinkRelation relation = method.getAnnotation(RegisterLinkRelation.class);
        if (relation != null) {
          HypermediaUtil.registerLinkRelation(module, serviceName, relation.value(),
              servicePath + method.getAnnotation(Path.class).value());
        }
      }
    }
  }
}
