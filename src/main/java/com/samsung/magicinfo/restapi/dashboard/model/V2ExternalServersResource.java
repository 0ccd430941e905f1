/*
 * Groups three V2ServerListResource values under edge, remoteControl and datalink. NON_EMPTY drops
 * any that is left null, so a caller can set only the groups it has.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ExternalServersResource {
    /**
     * The JSON keys follow the accessor names, so renaming a getter renames the key clients see.
     */
    private V2ServerListResource edge;
    private V2ServerListResource remoteControl;
    private V2ServerListResource datalink;

    public V2ServerListResource getEdge() {
        return edge;
    }

    public void setEdge(V2ServerListResource edge) {
        this.edge = edge;
    }

    public V2ServerListResource getRemoteControl() {
        return remoteControl;
    }

    public void setRemoteControl(V2ServerListResource remoteControl) {
        this.remoteControl = remoteControl;
    }

    public V2ServerListResource getDatalink() {
        return datalink;
    }

    public void setDatalink(V2ServerListResource datalink) {
        this.datalink = datalink;
    }

}
