/*
 * Turns each Ehcache element event (put, updated, removed, expired or evicted) into a "kind:key"
 * string sent to one actor. Each listener instance starts its own actor system and creates the
 * actor in its constructor, and dispose terminates that system. EhCache registers it on its cache
 * only when monitoring is requested at construction.
 */
package com.samsung.common.cache;

import akka.actor.ActorRef;
import akka.actor.ActorSystem;
import akka.actor.Props;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.common.EhCacheEventActor;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.event.CacheEventListener;

import org.apache.logging.log4j.Logger;

public class EhCacheEventListener implements CacheEventListener {

	Logger logger = LoggingManagerV2.getLogger(EhCacheEventListener.class);
	/**
	 * The single EhCacheEventActor that receives every event string.
	 */
	private ActorRef hello = null;
	private ActorSystem system = null;

	public EhCacheEventListener() {
		system = ActorSystem.create();

		hello = system.actorOf(
				Props.create(EhCacheEventActor.class));
	}

	@Override
	public void notifyElementRemoved(Ehcache cache, Element element)
			throws net.sf.ehcache.CacheException {
		// A null sender means the actor has no one to reply to.
		hello.tell("removed:" + element.getObjectKey(), null);
	}

	@Override
	public void notifyElementPut(Ehcache cache, Element element)
			throws net.sf.ehcache.CacheException {
		hello.tell("put:" + element.getObjectKey(), null);
	}

	@Override
	public void notifyElementUpdated(Ehcache cache, Element element)
			throws net.sf.ehcache.CacheException {
		hello.tell("updated:" + element.getObjectKey(), null);
	}

	@Override
	public void notifyElementExpired(Ehcache cache, Element element) {
		hello.tell("expired:" + element.getObjectKey(), null);
	}

	@Override
	public void notifyElementEvicted(Ehcache cache, Element element) {
		hello.tell("evicted:" + element.getObjectKey(), null);
	}

	@Override
	public void notifyRemoveAll(Ehcache cache) {
	}

	@Override
	public void dispose() {
		system.terminate();

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return null;
	}
}
