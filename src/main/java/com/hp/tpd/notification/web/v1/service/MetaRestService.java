/*
 * Publishes the inherited meta service endpoints under /metaservice, adding no behavior of its
 * own.
 */
package com.hp.tpd.notification.web.v1.service;

import com.hp.tpd.share.web.annotations.RegisterService;

import javax.ws.rs.Path;

/**
 * The registered name must stay "metaservice" because alert responses build buildversion and
 * availableversions links to it by that name.
 */
@Path("/metaservice")
@RegisterService("metaservice")
public class MetaRestService extends com.hp.tpd.share.metaservice.MetaRestService {

}
