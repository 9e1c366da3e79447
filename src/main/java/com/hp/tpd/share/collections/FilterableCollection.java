/*
 * Holds a member list whose size is serialized as total and which ChrpFilter can narrow.
 */
package com.hp.tpd.share.collections;

import com.hp.tpd.share.chrp.collections.ChrpFilter;
import com.hp.tpd.share.web.model.base.BaseHypermedia;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.codehaus.jackson.annotate.JsonPropertyOrder;

/**
 * A collection of members with links, answered as {"total": n, "members": [...], "links": {...}}.
 */
@JsonPropertyOrder({"total", "members", "links"})
public class FilterableCollection<T> extends BaseHypermedia {

  // Starts empty, so total is 0 before setMembers.
  private List<T> members = new ArrayList<T>();

  public void setMembers(List<T> members) {
    this.members = members;
  }

  public List<T> getMembers() {
    return members;
  }

  public int getTotal() {
    // Derived on each call, so it follows filter and setMembers.
    return members.size();
  }

  /**
   * Keeps only the members that the filter accepts and returns this collection.
   */
  public FilterableCollection<T> filter(ChrpFilter filter) {
    // Builds a new list, so a list passed to setMembers keeps all its members.
    members = members.stream().filter(filter::accepts).collect(Collectors.toList());
    return this;
  }
}
