/*
 * Implements the web-service RMQL driver: one instance registers with RMQLDriverManager when the
 * class loads, claims the "rmql:webservice" protocol, and turns RMQL requests into AppBOs that
 * hold an address header, the operation and a payload node. The three request builders follow one
 * sequence: choose a message id, build a WSAddressInfo through WSAddressInfoCreator, add sender,
 * server and reply-to from AddressInfoUtil, map the operation to an action, then build the node
 * with NodeCreator. The sync and async builders update the ActivityContext, async hands it to
 * ServiceContextMemoryManager, and the MO-browser builder uses no context. Result sets and
 * responses go to WSResultSetCreator and WSRMQLRespUtil.
 */
package com.samsung.magicinfo.protocol.rmql.ws;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.entity.ActivityContext;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.MONode;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.RMQLDriverManager;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceContextManager;
import com.samsung.magicinfo.protocol.servicemanager.ServiceContextMemoryManager;
import com.samsung.magicinfo.protocol.util.AddressInfoUtil;

import java.util.UUID;

import org.apache.logging.log4j.Logger;

public class WSRMQLDriver implements RMQLDriver {

    Logger logger = LoggingManagerV2.getLogger(WSRMQLDriver.class);

    /**
     * Matches WSConstants.PROTOCOL; acceptsProtocol compares against this copy.
     */
    private static final String PROTOCOL = "rmql:webservice";

    /**
     * Holds the registered instance; the constructor is private, so the static block creates the
     * only instance made here.
     */
    private static WSRMQLDriver defaultDriver = null;

    static {
        // Class initialization runs once per class loader, so this block registers one driver for
        // each loading of the class.
        if (defaultDriver == null) {
            defaultDriver = new WSRMQLDriver();
            RMQLDriverManager.registerDriver(defaultDriver);
        }
    }

    private WSRMQLDriver() {
    }

    @Override
    public boolean acceptsProtocol(String protocol) throws RMQLException {
        // Exact, case-sensitive match; a null protocol returns false rather than throwing, because
        // equals is called on the constant.
        if (PROTOCOL.equals(protocol)) {
            return true;
        }

        return false;
    }

    @Override
    public AppBO createAppBOForSyncRequest(RMQL rmql, ActivityContext ctxt) throws RMQLException {

        String operation = rmql.getOperation();
        // Sync requests always get a fresh UUID and move the sequence number forward by two (for
        // example, 4 becomes 6); the async path moves it by one.
        String message_id = generateMessageID();
        int sequence_num = getNextSequenceNumSync(ctxt.getSequenceNum());

        // The context is updated before the operation is checked, so a rejected operation still
        // leaves the new id and number in the context.
        ctxt.setMessageID(message_id);
        ctxt.setSequenceNum(sequence_num);

        WSAddressInfoCreator wsAddressInfoCreator = new WSAddressInfoCreator(rmql);
        WSAddressInfo wsAddressInfo = wsAddressInfoCreator.getAddressInfo();

        wsAddressInfo.setMessageID(message_id);
        wsAddressInfo.setFrom(AddressInfoUtil.getFrom());
        wsAddressInfo.setServerID(AddressInfoUtil.getServerID());
        wsAddressInfo.setReplyTo(AddressInfoUtil.getReplyTo());

        // Only even slots of ACTION_LIST are used: GET 0, SET 2, COMMAND 4, DOWNLOAD 6, Subscribe
        // 8, Unsubscribe 10. ADD and DELETE, which NodeCreator accepts, reach the else branch and
        // throw here.
        if (WSConstants.GET_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[0]);
        }
        else if (WSConstants.SET_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[2]);
        }
        else if (WSConstants.COMMAND_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[4]);
        }
        else if (WSConstants.DOWNLOAD_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[6]);
        }
        else if (WSConstants.Subscribe_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[8]);
        }
        else if (WSConstants.Unsubscribe_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[10]);
        }
        else {
            throw new RMQLException("Operation Fault");
        }

        // NodeCreator picks the node type from the same operation string, so the action chosen
        // above and the payload node agree.
        NodeCreator nodeCreator = new NodeCreator(rmql);
        MONode moNode = nodeCreator.getNode();

        AppBO appBO = new AppBO();
        appBO.setAddressInfo(wsAddressInfo);
        appBO.setOperation(operation);
        appBO.setMONode(moNode);

        // A null service id means the setter is not called, so the AppBO keeps whatever value it
        // already has.
        if (ctxt.getServiceID() != null) {
            appBO.setServiceID(ctxt.getServiceID());
        }

        return appBO;
    }

    @Override
    public AppBO createAppBOForAsyncRequest(RMQL rmql, ActivityContext ctxt) throws RMQLException {

        String operation = rmql.getOperation();
        // A caller-supplied "messageId" parameter is reused as it is; a new UUID is generated only
        // when getParam returns null.
        String message_id = rmql.getParam("messageId");
        if (message_id == null) {
            message_id = generateMessageID();
        }
        // Async moves the sequence number forward by one, so a context at 4 goes to 5.
        int sequence_num = getNextSequenceNumAsync(ctxt.getSequenceNum());

        ctxt.setMessageID(message_id);
        ctxt.setSequenceNum(sequence_num);

        // The context is stored after its id and sequence number are set, so the manager receives
        // it with this request's values.
        ServiceContextManager contextManger = ServiceContextMemoryManager.getInstance();
        contextManger.setContext(ctxt);

        WSAddressInfoCreator wsAddressInfoCreator = new WSAddressInfoCreator(rmql);
        WSAddressInfo wsAddressInfo = wsAddressInfoCreator.getAddressInfo();

        wsAddressInfo.setMessageID(message_id);
        wsAddressInfo.setFrom(AddressInfoUtil.getFrom());
        wsAddressInfo.setServerID(AddressInfoUtil.getServerID());
        wsAddressInfo.setReplyTo(AddressInfoUtil.getReplyTo());

        // Same operation-to-action mapping as the sync builder; here an unsupported operation
        // throws only after the context has been stored.
        if (WSConstants.GET_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[0]);
        }
        else if (WSConstants.SET_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[2]);
        }
        else if (WSConstants.COMMAND_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[4]);
        }
        else if (WSConstants.DOWNLOAD_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[6]);
        }
        else if (WSConstants.Subscribe_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[8]);
        }
        else if (WSConstants.Unsubscribe_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[10]);
        }
        else {
            throw new RMQLException("Operation Fault");
        }

        NodeCreator nodeCreator = new NodeCreator(rmql);
        MONode moNode = nodeCreator.getNode();

        AppBO appBO = new AppBO();
        appBO.setAddressInfo(wsAddressInfo);
        appBO.setOperation(operation);
        appBO.setMONode(moNode);

        if (ctxt.getServiceID() != null) {
            appBO.setServiceID(ctxt.getServiceID());
        }

        return appBO;
    }

    /**
     * Builds the same request without an ActivityContext: a fresh UUID, no sequence number and no
     * service id on the AppBO.
     */
    @Override
    public AppBO createAppBOForMOBrowser(RMQL rmql) throws RMQLException {

        String operation = rmql.getOperation();
        String message_id = generateMessageID();

        WSAddressInfoCreator wsAddressInfoCreator = new WSAddressInfoCreator(rmql);
        WSAddressInfo wsAddressInfo = wsAddressInfoCreator.getAddressInfo();

        wsAddressInfo.setMessageID(message_id);
        wsAddressInfo.setFrom(AddressInfoUtil.getFrom());
        wsAddressInfo.setServerID(AddressInfoUtil.getServerID());
        wsAddressInfo.setReplyTo(AddressInfoUtil.getReplyTo());

        if (WSConstants.GET_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[0]);
        }
        else if (WSConstants.SET_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[2]);
        }
        else if (WSConstants.COMMAND_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[4]);
        }
        else if (WSConstants.DOWNLOAD_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[6]);
        }
        else if (WSConstants.Subscribe_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[8]);
        }
        else if (WSConstants.Unsubscribe_OPERATION.equals(operation)) {
            wsAddressInfo.setAction(OperationConstants.ACTION_LIST[10]);
        }
        else {
            throw new RMQLException("Operation Fault");
        }

        NodeCreator nodeCreator = new NodeCreator(rmql);
        MONode moNode = nodeCreator.getNode();

        AppBO appBO = new AppBO();
        appBO.setAddressInfo(wsAddressInfo);
        appBO.setOperation(operation);
        appBO.setMONode(moNode);

        return appBO;
    }

    @Override
    public ResultSet createResultSetForRequest(AppBO appBO) throws RMQLException {
        // The result set is built entirely by WSResultSetCreator from the given AppBO.
        WSResultSetCreator wsResultSetCreator = new WSResultSetCreator(appBO);
        return wsResultSetCreator.getResultSet();
    }

    @Override
    public AppBO createAppBOForResponse(RMQL rmql) throws RMQLException {
        // Response parsing is handed to the static WSRMQLRespUtil.getAppBO.
        return WSRMQLRespUtil.getAppBO(rmql);
    }

    /**
     * A random UUID in its 36-character string form, so each call's id is independent of earlier
     * ones and of the context.
     */
    private String generateMessageID() {
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    /**
     * The pre-increment changes only the local copy of the argument, and the caller sees the
     * result only through the return value; 6 returns 7, and Integer.MAX_VALUE wraps to
     * Integer.MIN_VALUE.
     */
    private int getNextSequenceNumAsync(int sequence_num) {
        return ++sequence_num;
    }

    /**
     * Moves the number forward by two, so 6 returns 8; at Integer.MAX_VALUE - 1 the int sum wraps
     * to Integer.MIN_VALUE.
     */
    private int getNextSequenceNumSync(int sequence_num) {
        return sequence_num + 2;
    }

}
