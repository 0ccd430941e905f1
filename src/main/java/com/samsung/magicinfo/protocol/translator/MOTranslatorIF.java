package com.samsung.magicinfo.protocol.translator;

import com.samsung.common.exception.BasicException;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.exception.TranslatingException;
import com.samsung.magicinfo.protocol.rmql.AppBO;

/**
 * Translate From MO to AppBO or From AppBO to MO.
 */

public interface MOTranslatorIF {

    
    /**
     * Builds the outgoing protocol message from an application object.
     */
    public MOMsg translate2MOMsg(AppBO appBO) throws BasicException;

    
    /**
     * Parses an incoming protocol message into an application object; failures are reported as
     * TranslatingException.
     */
    public AppBO translate2AppBO(MOMsg moMsg) throws TranslatingException;
}
