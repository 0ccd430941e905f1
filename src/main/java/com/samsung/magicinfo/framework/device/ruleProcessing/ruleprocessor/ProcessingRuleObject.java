package com.samsung.magicinfo.framework.device.ruleProcessing.ruleprocessor;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.wsrm.schemas.processrule.AlarmDocument;
import com.samsung.wsrm.schemas.processrule.ConditionDocument;
import com.samsung.wsrm.schemas.processrule.EmailDocument;
import com.samsung.wsrm.schemas.processrule.ProcessingDocument;
import com.samsung.wsrm.schemas.processrule.RuleDocument;
import com.samsung.wsrm.schemas.processrule.RulelistDocument;
import com.samsung.wsrm.schemas.processrule.SmsDocument;

import java.util.HashMap;

import org.apache.logging.log4j.Logger;

/**
 * 알람, 메일, SMS 발송에 대한 Processing Rule 객체
 * 
 */
public class ProcessingRuleObject extends RuleObject {
    Logger logger = LoggingManagerV2.getLogger(ProcessingRuleObject.class);

    // MO의 조건 정보; equalValue, highValue, lowValue, count, timewindow
    private ConditionDocument.Condition condition;

    // 알람 정보
    private AlarmDocument.Alarm alarm;

    // 메일 전송 정보
    private EmailDocument.Email[] emailArray;

    // SMS 전송 정보
    private SmsDocument.Sms[] smsArray;

    // 이벤트(alert)에 대한 카운트가 저장된다.
    private static HashMap countMap = new HashMap();

    private String name;

    /**
     * event count를 담고 있는 카운트 객체
     *
     */
    private class EventCount {
        private int count;

        private long startTime;

        /**
         * @param count event count
         * @param startTime
         */
        public EventCount(int count, long startTime) {
            this.count = 0;
            this.startTime = 0;
            this.count = count;
            this.startTime = startTime;
        }

        /**
         * @return the count
         */
        public int getCount() {
            return count;
        }

        /**
         * @param count the count to set
         */
        public void setCount(int count) {
            this.count = count;
        }

        /**
         * @return the startTime
         */
        public long getStartTime() {
            return startTime;
        }

        /**
         * @param startTime the startTime to set
         */
        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * 
     * @param MO_PATH : MO 경로
     * @param rulelistDocument
     */
    public ProcessingRuleObject(String MO_PATH, RulelistDocument rulelistDocument) {
        super(MO_PATH, rulelistDocument);
        this.parse();
    }

    /**
     * PROVISIONING Rule file을 파싱한다.
     * 
     */
    private void parse() {
        RulelistDocument.Rulelist rlist = ((RulelistDocument)rulelistDocument).getRulelist();
        RuleDocument.Rule[] ruleArray = rlist.getRuleArray();
        for (int i = 0; i < ruleArray.length; i++) {
            RuleDocument.Rule rule = ruleArray[i];
            String moPath = rule.getMoPath();
            // Every rule with this moPath is applied in turn, so the last match wins. If none
            // matches, all fields stay null. An unmatched mo_path therefore reaches
            // processCondition with a null condition, which returns true.
            if (mo_path.equals(moPath)) {
                this.condition = rule.getCondition();
                this.setName(rule.getName());

                ProcessingDocument.Processing processing = rule.getProcessing();
                this.alarm = processing.getAlarm(); // 알람 처리
                this.emailArray = processing.getEmailArray(); // 메일 처리
                this.smsArray = processing.getSmsArray(); // SMS 처리
            }
        }
    }

    // 정수로 변환할 수 없는 값이면 null 을 반환한다.
    private static Integer parseInteger(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 
     * 조건 값에 따른 조건 처리
     * 
     * @param deviceSN : 장치 UDN; 실제 사용되지 않는다.
     * @param MO_EVENT : 이벤트 명
     * @param moValue : 이벤트 값
     * @param EVENT_ID : 알람 명
     * @return : 조건 성립 여부
     * @throws Exception
     */
    public boolean processCondition(String deviceSN, String MO_EVENT, String moValue, String EVENT_ID)
        throws Exception {

        // A null condition means no condition, so the event always passes.
        if (this.condition == null) {
            return true;
        }

        String equalValue = this.condition.getEqualValue();
        int highValue = this.condition.getHighValue();
        int lowValue = this.condition.getLowValue();

        // Only one kind of check applies, in this order of priority: equalValue, then highValue,
        // then lowValue, then count/timeWindow. A value of 0 for high or low means unset, so a
        // threshold of exactly 0 cannot be expressed.
        if (null != equalValue) {
            if (moValue.equalsIgnoreCase(equalValue)) {
                return true;
            }
            return false;

        } else if (0 != highValue) {
            Integer i = parseInteger(moValue);

            // 정수가 아닌 경우는 조건 불성립으로 처리한다.
            if (i == null) {
                return false;
            }

            // A strict comparison. With highValue 80, the value 80 fails and 81 passes.
            if (i.intValue() > highValue) {
                return true;
            }
            return false;

        } else if (0 != lowValue) {
            Integer i = parseInteger(moValue);

            // 정수가 아닌 경우는 조건 불성립으로 처리한다.
            if (i == null) {
                return false;
            }

            if (i.intValue() < lowValue) {
                return true;
            }
            return false;

        } else {

            // count, timeWndow에 따라 알람 블로킹을 수행한다.
            // 같은 MO에 동일한 Value값이 발생하면 카운트를 누적 시킨다.
            // MO에 대한 카운트나 시간을 초과한 경우는 알람을 발생한다.
            int timeWindow = this.condition.getTimeWindow();
            int count = this.condition.getCount();

            // The first occurrence of an event always passes and starts its counter at 1.
            EventCount eventCount = (EventCount)countMap.get(MO_EVENT);
            if (eventCount == null) {
                // 처음 발생한 이벤트는 알람을 발생시키고 카운트를 시작한다.
                eventCount = new EventCount(1, System.currentTimeMillis());
                countMap.put(MO_EVENT, eventCount);
                return true;
            }

            // count, timewindow
            else if ((0 != count) && (0 != timeWindow)) {
                // Elapsed whole seconds since the window started. Integer division drops any
                // fraction.
                long checkTimeWindow = (System.currentTimeMillis() - eventCount.getStartTime()) / 1000;
                if (timeWindow > checkTimeWindow) {
                    // Passes only once the stored count exceeds count. With count 3 and a start at
                    // 1, the calls go 1→2, 2→3, 3→4, all blocked, and the next call passes and
                    // resets to 0.
                    if (count < eventCount.getCount()) {
                        eventCount.setCount(0);
                        countMap.put(MO_EVENT, eventCount);
                        return true;
                    }
                    eventCount.setCount(eventCount.getCount() + 1);
                    countMap.put(MO_EVENT, eventCount);
                    return false;
                } else {
                    // An expired window starts a fresh window at count 0, and the current event is
                    // still blocked.
                    countMap.put(MO_EVENT, new EventCount(0, System.currentTimeMillis()));
                    return false;
                }
            }
            // count
            else if ((0 != count) && (0 == timeWindow)) {
                // Same threshold as above but with no time limit. After passing, the count resets
                // to 0, so later passes need count+1 more blocked events.
                if (count < eventCount.getCount()) {
                    eventCount.setCount(0);
                    countMap.put(MO_EVENT, eventCount);
                    return true;
                }
                eventCount.setCount(eventCount.getCount() + 1);
                countMap.put(MO_EVENT, eventCount);
                return false;

            }
            // timewindow
            else if ((0 != timeWindow) && (0 == count)) {
                long checkTimeWindow = (System.currentTimeMillis() - eventCount.getStartTime()) / 1000;
                if (timeWindow > checkTimeWindow) {
                    // Within a window only one event passes, the first one seen at count 0. A
                    // fresh window created by an expiry starts at 0, so the next event inside it
                    // passes.
                    if (0 == eventCount.getCount()) {
                        eventCount.setCount(1);
                        countMap.put(MO_EVENT, eventCount);
                        return true;
                    }
                    return false;

                } else {
                    countMap.put(MO_EVENT, new EventCount(0, System.currentTimeMillis()));
                    return false;
                }
            }
        }
        // Reached when count and timeWindow are both 0 and the event was seen before, so it
        // passes.
        return true;

    }

    /**
     * @return the alarm
     */
    public AlarmDocument.Alarm getAlarm() {
        return alarm;
    }

    /**
     * @return the email
     */
    public EmailDocument.Email[] getMailEnvelope() {
        return this.emailArray;
    }

    /**
     * @return the sms
     */
    public SmsDocument.Sms[] getSmsEnvelope() {
        return this.smsArray;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    private void setName(String name) {
        this.name = name;
    }

}
