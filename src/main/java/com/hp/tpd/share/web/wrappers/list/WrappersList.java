/*
 * Holds the given list itself, not a copy, so total is the list's size at each call. A null list
 * makes getTotal throw.
 */
package com.hp.tpd.share.web.wrappers.list;

import java.util.List;

import org.codehaus.jackson.annotate.JsonPropertyOrder;

/**
 * A list of strings answered as {"total": n, "members": [...]}.
 */
@JsonPropertyOrder({"total", "members"})
public class WrappersList {

  private final List<String> members;

  public WrappersList(List<String> members) {
    this.members = members;
  }

  public int getTotal() {
    return members.size();
  }

  public List<String> getMembers() {
    return members;
  }
}
