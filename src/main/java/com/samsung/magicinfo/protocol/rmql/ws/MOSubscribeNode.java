/*
 * Represents a subscription request as a node with no base path or MO list. A Subscribe node
 * carries only the notify-to target, while the id-based forms carry a subscription id, optionally
 * with an expiry. Public constructors are told apart by their argument types, and all of them
 * route into the private one.
 */
package com.samsung.magicinfo.protocol.rmql.ws;

import com.samsung.magicinfo.protocol.rmql.MONode;

public class MOSubscribeNode extends MONode {

    private static final long serialVersionUID = -710525607871797630L;

    private String notifyTo;
    private String expires;
    private String id;

    public MOSubscribeNode(String notifyTo) {
        this(notifyTo, null, null);
    }

    public MOSubscribeNode(String id, String expires) {
        this(null, id, expires);
    }

    /**
     * NodeCreator uses this for Unsubscribe; the boolean only selects this overload, and the node
     * holds just the id.
     */
    public MOSubscribeNode(String id, boolean isUnsubcribe) {
        this(null, id, null);
    }

    private MOSubscribeNode(String notifyTo, String id, String expires) {
        super(null, null);
        this.notifyTo = notifyTo;
        this.id = id;
        this.expires = expires;
    }

    public String getId() {
        return id;
    }

    public String getNotifyTo() {
        return notifyTo;
    }

    public String getExpires() {
        return expires;
    }

}
