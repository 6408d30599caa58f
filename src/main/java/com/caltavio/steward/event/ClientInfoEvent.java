/*
 * Wraps one ClientInfo for posting; client stays null until setClient assigns it.
 */
package com.caltavio.steward.event;

import com.caltavio.steward.model.ClientInfo;

public class ClientInfoEvent {

    private ClientInfo client;

    public ClientInfo getClient() {
        return client;
    }

    public void setClient(ClientInfo client) {
        this.client = client;
    }
}
