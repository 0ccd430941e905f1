package com.samsung.magicinfo.framework.advertisement.entity.inputitem;

/**
 * An area type input item.
 */
public class AreaTypeEntity {
}
