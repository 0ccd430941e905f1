package com.samsung.magicinfo.framework.advertisement.entity.area;

/**
 * An area in a user's cart list.
 */
public class CartListEntity {
}
