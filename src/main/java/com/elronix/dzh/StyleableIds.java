/*
 * Two public constant arrays of attribute ids, seven custom and one platform.
 */
package com.elronix.dzh;

/**
 自定义控件的属性 id 数组
 */
public final class StyleableIds {
	
	public static final int[] attrIds = new int[] {
		2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974
	};
	/**
	 * A single id, kept apart from attrIds.
	 */
	public static final int[] androidAttrIds = new int[] {
		16842828
	};
}
