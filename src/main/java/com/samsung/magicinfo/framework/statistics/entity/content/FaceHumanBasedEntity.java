package com.samsung.magicinfo.framework.statistics.entity.content;

/**
 * A row of the audience statistics per device. The statistics DAO returns it in lists; no caller
 * reads a member of it.
 */
public class FaceHumanBasedEntity {
}
