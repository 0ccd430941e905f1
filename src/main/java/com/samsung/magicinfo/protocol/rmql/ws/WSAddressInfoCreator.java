/*
 * Builds the addressing header for a request from the RMQL target URL: the URL's string form goes
 * into the To field and the DEVICE_SN parameter into the device serial. Callers then add the
 * message id, sender and action.
 */
package com.samsung.magicinfo.protocol.rmql.ws;

import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.rmql.RMQL;

public class WSAddressInfoCreator {

    private RMQL rmql;

    public WSAddressInfoCreator(RMQL rmql) {
        this.rmql = rmql;
    }

    protected WSAddressInfo getAddressInfo() {
        WSAddressInfo wsAddressInfo = new WSAddressInfo(rmql.getUrl());

        wsAddressInfo.setTo(rmql.getUrl().toString());

        String deviceId = rmql.getParam(WSConstants.CM_DEVICE_SN_ATTR);
        wsAddressInfo.setDeviceSN(deviceId);

        return wsAddressInfo;
    }

}
