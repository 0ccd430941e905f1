package com.samsung.magicinfo.framework.statistics.entity;

/**
 * Request to download content frequency statistics. The statistics service keeps a field of this
 * type but reads no member of it.
 */
public class ContentFrequencyDownloadReq {
}
