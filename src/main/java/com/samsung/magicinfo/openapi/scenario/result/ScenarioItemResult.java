package com.samsung.magicinfo.openapi.scenario.result;

/**
 * Result of a scenario: the actual result of its last action item compared with the expected one.
 */
public class ScenarioItemResult {

    private final String groupName;
    private final String scenarioName;
    private final String expectedResult;

    public ScenarioItemResult(String groupName, String scenarioName, String expectedResult) {
        this.groupName = groupName;
        this.scenarioName = scenarioName;
        this.expectedResult = expectedResult;
    }

    /**
     * NONE when no result is expected, OK when the actual result equals the expected one, else FAIL.
     */
    public ResultStatus getStatus(String actualResult) {
        if (expectedResult == null || expectedResult.trim().isEmpty()) {
            return ResultStatus.NONE;
        }
        // Both sides are trimmed and compared case-sensitively, so " OK " matches "OK" but "ok"
        // does not. A null actual result against a non-blank expected one gives FAIL.
        return expectedResult.trim().equals(actualResult == null ? null : actualResult.trim()) ? ResultStatus.OK : ResultStatus.FAIL;
    }
}
