package com.samsung.magicinfo.framework.device.ruleProcessing.ruleprocessor;

import org.apache.xmlbeans.XmlObject;

/**
 * Rule 객체
 *
 */
public abstract class RuleObject {

    /**
     * The MO path that subclasses match against rule entries when parsing.
     */
    protected String mo_path;

    /**
     * Rule XML 을 파싱한 객체. Processing 타입이라면 processrule 의 <code>RulelistDocument</code>, Create
     * 타입이라면 createrule 의 <code>RulelistDocument</code>
     */
    protected XmlObject rulelistDocument;

    /**
     * 
     * @param mo_path : MO_PATH 값
     * @param rulelistDocument : Rule XML 을 파싱한 객체
     */
    public RuleObject(String mo_path, XmlObject rulelistDocument) {
        // Subclass constructors parse right after this call, so both fields must be set here.
        this.mo_path = mo_path;
        this.rulelistDocument = rulelistDocument;
    }
}
