/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.samsung.magicinfo.framework.advertisement.entity.search;

public class SearchEntity {
}
