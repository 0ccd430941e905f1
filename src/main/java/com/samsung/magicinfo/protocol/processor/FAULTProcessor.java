/*
 * Combines the client and service processor contracts so one fault handler can be returned by both
 * factories.
 */
package com.samsung.magicinfo.protocol.processor;

import com.samsung.magicinfo.protocol.processor.client.ClientProcessor;
import com.samsung.magicinfo.protocol.processor.service.ServiceProcessor;

public interface FAULTProcessor extends ClientProcessor, ServiceProcessor {

}
