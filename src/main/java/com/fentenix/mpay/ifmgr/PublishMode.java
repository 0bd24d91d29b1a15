/*
 * Defines static and dynamic mode codes plus a mutable, global current mode.
 */
package com.fentenix.mpay.ifmgr;

public class PublishMode {
	public static final int MODE_STATIC = 0;
	public static final int MODE_DYNAMIC = 1;
	/** 区分调试模式与发布模式 **/
	public static int DEBUG_MODE = MODE_STATIC;
}
