/*
 * Service-side entry for the four operations. Each method converts the incoming context to an
 * MOMsg in "SERVICE" mode, passes it to the service operation manager that ActionParser picks from
 * the message, and converts the returned MOMsg back into a context. The four public methods have
 * identical bodies, so the manager depends on the parsed message, not on which method was called.
 * Each getInstance call creates a new instance with no fields.
 */
package com.samsung.magicinfo.protocol.interfaces;

import com.samsung.common.exception.BasicException;
import com.samsung.magicinfo.protocol.context.LogicalMessageContext;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.operation.service.ServiceOPManager;
import com.samsung.magicinfo.protocol.operation.service.ServiceOPManagerFactory;
import com.samsung.magicinfo.protocol.util.ActionParser;
import com.samsung.magicinfo.protocol.util.WSFTranslator;

public class SRMServiceInterfaceImpl implements SRMServiceInterface {
    public static SRMServiceInterface getInstance() {
        return new SRMServiceInterfaceImpl();
    }

    /**
     * The manager is chosen by ActionParser.parse(moMsg). A BasicException from the manager
     * reaches the caller unchanged.
     */
    private MOMsg process(MOMsg moMsg) throws BasicException {
        ServiceOPManager manager = null;

        manager = ServiceOPManagerFactory.getServiceOPManager(ActionParser
                .parse(moMsg));

        return manager.process(moMsg);
    }

    public LogicalMessageContext COMMAND(LogicalMessageContext logicalContext)
            throws BasicException {

       // One translator converts the request in and the reply back out.
       WSFTranslator translator = new WSFTranslator();
       MOMsg moMsg = translator.convertContextToMOMsg(logicalContext, "SERVICE");
        
        MOMsg retMsg = process(moMsg);
        return translator.convertMOMsgToContext(retMsg);

    }

	public LogicalMessageContext REPORT(LogicalMessageContext logicalContext)
			throws BasicException {

		WSFTranslator translator = new WSFTranslator();
		MOMsg moMsg = translator.convertContextToMOMsg(logicalContext, "SERVICE");

		MOMsg retMsg = process(moMsg);
		

		return translator.convertMOMsgToContext(retMsg);
	}

    public LogicalMessageContext NOTIFY(LogicalMessageContext logicalContext)
                                  throws BasicException {
        
        WSFTranslator translator = new WSFTranslator();        
        MOMsg moMsg = translator.convertContextToMOMsg(logicalContext, "SERVICE");
        
        MOMsg retMsg = process(moMsg);
        return translator.convertMOMsgToContext(retMsg);
    }

    public LogicalMessageContext DOWNLOAD(LogicalMessageContext logicalContext)
                                    throws BasicException {
        
        WSFTranslator translator = new WSFTranslator();
        MOMsg moMsg = translator.convertContextToMOMsg(logicalContext, "SERVICE");
        
       
        MOMsg retMsg = process(moMsg);
        return translator.convertMOMsgToContext(retMsg);
    }

}
