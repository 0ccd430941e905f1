/*
 * Turns a parsed RMQL request into the MONode that carries its payload, choosing the node type by
 * the request's operation string. GET, SET, ADD and DELETE each yield a plain MONode built from
 * the MO_BASEPATH parameter and the MO list. DOWNLOAD, COMMAND, Subscribe and Unsubscribe read
 * their own parameters into MOLargeDataNode, MOCommandNode or MOSubscribeNode. One instance serves
 * one RMQL object, and getNode is its only public entry point.
 */
package com.samsung.magicinfo.protocol.rmql.ws;

import com.samsung.magicinfo.protocol.rmql.MONode;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;

import java.io.File;
import java.util.List;

public class NodeCreator {

    /**
     * Source of the operation, parameters and MO list; this class only reads from it.
     */
    private RMQL rmql;

    public NodeCreator(RMQL rmql) {
        this.rmql = rmql;
    }

    /**
     * Matching is exact and case-sensitive: "Subscribe" is accepted but "SUBSCRIBE" falls through
     * to the exception. A null operation also throws, because each check calls equals on the
     * constant.
     */
    public MONode getNode() throws RMQLException {
        MONode moNode = null;
        if (WSConstants.GET_OPERATION.equals(rmql.getOperation())) {
            moNode = createGETNode();
        }
        else if (WSConstants.SET_OPERATION.equals(rmql.getOperation())) {
            moNode = createSETNode();
        }
        else if (WSConstants.ADD_OPERATION.equals(rmql.getOperation())) {
            moNode = createADDNode();
        }
        else if (WSConstants.DELETE_OPERATION.equals(rmql.getOperation())) {
            moNode = createDELETENode();
        }
        else if (WSConstants.DOWNLOAD_OPERATION.equals(rmql.getOperation())) {
            moNode = createDOWNLOADNode();
        }
        else if (WSConstants.COMMAND_OPERATION.equals(rmql.getOperation())) {
            moNode = createCOMMANDNode();
        }
        else if (WSConstants.Subscribe_OPERATION.equals(rmql.getOperation())) {
            moNode = createSubscribeNode();
        }
        else if (WSConstants.Unsubscribe_OPERATION.equals(rmql.getOperation())) {
            moNode = createUnsubscribeNode();
        }
        else {
            throw new RMQLException("Unsupported Operation.");
        }

        return moNode;
    }

    /**
     * GET, SET, ADD and DELETE get the same structure; the node does not record the operation,
     * which the caller keeps on the AppBO.
     */
    private MONode createGeneralNode() {
        String moBasePath = rmql.getParam(WSConstants.CM_MO_BASEPATH_ATTR);
        List moList = rmql.getMOList();
        MONode moNode = new MONode(moBasePath, moList);

        return moNode;
    }

    private MONode createGETNode() {
        return createGeneralNode();
    }

    private MONode createSETNode() {
        return createGeneralNode();
    }

    private MONode createADDNode() {
        return createGeneralNode();
    }

    private MONode createDELETENode() {
        return createGeneralNode();
    }

    private MONode createDOWNLOADNode() {
        String downloadType = rmql.getParam(WSConstants.DWN_DOWNLOAD_TYPE_ATTR);
        String contentId = rmql.getParam(WSConstants.DWN_CONTENT_ID_ATTR);
        String contentLen = rmql.getParam(WSConstants.DWN_CONTENT_LEN_ATTR);
        String contentType = rmql.getParam(WSConstants.DWN_CONTENT_TYPE_ATTR);
        String moDownload = rmql.getParam(WSConstants.DWN_MO_DOWNLOAD_ATTR);
        String moBasePath = rmql.getParam(WSConstants.CM_MO_BASEPATH_ATTR);
        // The file arrives through getParamObject as a plain object and is cast, so a value that
        // is not a File fails with ClassCastException.
        File downloadableFile = (File) rmql.getParamObject(WSConstants.DWN_DOWNLOADABLE_FILE_ATTR);
        List moList = rmql.getMOList();

        // The file parameter must be present, because its getName() supplies contentName; without
        // it the build stops with NullPointerException. For a file /tmp/a.mp4 the content name is
        // a.mp4.
        MOLargeDataNode moNode = new MOLargeDataNode(downloadType, contentId,
                contentLen, contentType, moDownload, moBasePath, moList,
                downloadableFile, downloadableFile.getName());

        return moNode;
    }

    private MONode createCOMMANDNode() {
        String reportIndicate = rmql.getParam(WSConstants.CMD_REPORT_INDICATE_ATTR);
        String commandId = rmql.getParam(WSConstants.CMD_COMMAND_ID_ATTR);
        String moCommand = rmql.getParam(WSConstants.CMD_MO_CMD_ATTR);
        String moBasePath = rmql.getParam(WSConstants.CM_MO_BASEPATH_ATTR);
        List moList = rmql.getMOList();

        MOCommandNode moNode = new MOCommandNode(reportIndicate, commandId,
                moCommand, moBasePath, moList);

        return moNode;
    }

    private MONode createSubscribeNode() {
        String notifyTo = rmql.getParam(WSConstants.SUB_NOTIFY_TO_ATTR);
        // Only NOTIFY_TO is read, so the Subscribe node's id and expiry stay null.
        MOSubscribeNode moNode = new MOSubscribeNode(notifyTo);

        return moNode;
    }

    private MONode createUnsubscribeNode() {
        String id = rmql.getParam(WSConstants.SUB_ID_ATTR);
        // The ID parameter names the subscription to drop; expiry and notify-to stay null.
        MOSubscribeNode moNode = new MOSubscribeNode(id, true);

        return moNode;
    }

}
