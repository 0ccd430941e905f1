/*
 * Finds, in a parsed create-rule XML document, each rule that has an item whose path equals the MO
 * path given at construction, and keeps that item path followed by the rule's event paths. Parsing
 * runs once in the constructor over the inherited mo_path and rulelistDocument fields, so
 * getEventPath only returns what parse stored.
 */
package com.samsung.magicinfo.framework.device.ruleProcessing.ruleprocessor;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.wsrm.schemas.createrule.EVENTTYPE;
import com.samsung.wsrm.schemas.createrule.ITEMTYPE;
import com.samsung.wsrm.schemas.createrule.RULELISTTYPE;
import com.samsung.wsrm.schemas.createrule.RULETYPE;
import com.samsung.wsrm.schemas.createrule.RulelistDocument;

import org.apache.logging.log4j.Logger;

/**
 * 
 * <code>CreateRule</code> 객체
 *
 */
public class CreateRuleObject extends RuleObject {

    Logger logger = LoggingManagerV2.getLogger(CreateRuleObject.class);

    // 이벤트 경로; 또는 오브젝트 경로
    private String[] eventPath;

    /**
     * 
     * @param MO_PATH : MO 경로
     * @param rulelistDocument
     */
    public CreateRuleObject(String MO_PATH, RulelistDocument rulelistDocument) {
        super(MO_PATH, rulelistDocument);
        // parse reads mo_path and rulelistDocument, so it must run after the super call has set
        // them.
        this.parse();
    }

    /**
     * PROVISIONING Rule file을 파싱한다.
     * 
     */
    private void parse() {
        logger.debug("=== AlarmCreateRule.xml 파싱 ===");
        // The cast expects the createrule RulelistDocument; any other XmlObject type raises
        // ClassCastException here.
        RULELISTTYPE rulelistType = ((RulelistDocument)rulelistDocument).getRulelist();
        RULETYPE[] ruletypeList = rulelistType.getRuleArray();

        for (int i = 0; i < ruletypeList.length; i++) {
            RULETYPE ruletype = ruletypeList[i];
            ITEMTYPE[] itemtypeList = ruletype.getItemArray();
            
            EVENTTYPE[] eventtypeList = ruletype.getEventArray();
            // Slot 0 holds the matching item path, so the array is one longer than the event list;
            // with two events it becomes [itemPath, event1, event2].
            String[] tempEventPath = new String[eventtypeList.length + 1];
            
            for (int j = 0; j < itemtypeList.length; j++) {
                ITEMTYPE itemtype = itemtypeList[j];
                if (mo_path.equals(itemtype.getPath())) {
                    tempEventPath[0] = itemtype.getPath();
                	for (int k = 0; k < eventtypeList.length; k++) {
                        EVENTTYPE eventtype = eventtypeList[k];
                        tempEventPath[k + 1] = eventtype.getPath();
                        logger.debug("eventtype.getPath() : " + eventtype.getPath());
		            } 
                    // A later matching rule overwrites an earlier one, so the last match in
                    // document order wins.
                    this.eventPath = tempEventPath;
                	// This leaves only the item loop; the outer loop still goes on to the next
                	// rule.
                	break;
                }
            }
        }
    }

    /**
     * @return the eventPath
     */
    public String[] getEventPath() {
        // Stays null when no rule has an item with the given MO path.
        return eventPath;
    }

}
