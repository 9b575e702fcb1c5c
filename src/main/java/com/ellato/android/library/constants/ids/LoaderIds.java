/*
 * Holds five fixed integer ids, 100 through 104 in consecutive order, one per named loader.
 */
package com.ellato.android.library.constants.ids;

public class LoaderIds {
	
	public static final int ALT_IMAGES_LOADER_ID = 100;
	public static final int SEARCH_RESPONSE_LOADER_ID = 101;
	public static final int CMS_PAGE_LOADER_ID = 102;
	public static final int OAN_LOADER_ID = 103;
	public static final int SHOPS_LOADER_ID = 104;

}
