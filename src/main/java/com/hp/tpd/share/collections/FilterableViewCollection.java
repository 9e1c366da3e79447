package com.hp.tpd.share.collections;

/**
 * The collection that the UI view services answer with.
 */
public class FilterableViewCollection<T> extends FilterableCollection<T> {

}
