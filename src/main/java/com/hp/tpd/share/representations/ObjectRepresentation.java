/*
 * Wraps a single object as a response entity, exposed through getObject.
 */
package com.hp.tpd.share.representations;

import javax.ws.rs.core.UriInfo;

/**
 * Holds the one object that a response answers with.
 */
public class ObjectRepresentation<T> {

  private final T object;

  public ObjectRepresentation(T object, UriInfo uriInfo) {
    this.object = object;
  }

  public T getObject() {
    return object;
  }
}
