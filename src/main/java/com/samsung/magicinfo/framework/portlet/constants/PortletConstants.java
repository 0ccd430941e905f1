/*
 * Holds shared portlet constants: the first portlet order, default name, layer types, default
 * layout and default page position.
 */
package com.samsung.magicinfo.framework.portlet.constants;

public class PortletConstants {
	/**
	 * This is a Long literal, so it fits the Long order parameter of the mapper lookups.
	 */
	public static final Long PORTLET_FIRST_ORDER = 0l;
	public static final String DEFAULT_PORTLET_NAME = "Default";
	
	public static final String LAYER_TYPE_ONE = "1";
	public static final String LAYER_TYPE_TEO = "2";
	public static final String LAYER_TYPE_THREE = "3";
	
	public static final String DEFAULT_LAYOUT_TYPE = "0";
	public static final String DEFAULT_PAGE_POSITION = "0↓↑1↓↑↑";
}
