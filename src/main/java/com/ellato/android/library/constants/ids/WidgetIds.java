/*
 * Collects integer id constants, one for each named child element of a widget, adapter, view or
 * activity, grouped in blocks by name prefix. Every value is a hexadecimal number just above
 * 0x00089000, and all of them fall in one dense band. Nothing here is computed: each field is a
 * compile-time constant, which Java copies into every class that reads it, so a changed value
 * reaches callers only once they are recompiled. Several numbers are assigned to two names, so a
 * value alone does not always identify one constant.
 */
package com.ellato.android.library.constants.ids;

/**
 * Holds only static constants and no instance state; the highest value, 0x000890E7, is 561383 in
 * decimal, far inside the int range.
 */
public class WidgetIds {

    /**
     * Values in this class cover 0x0008905F to 0x000890E7 with no gaps: 0xE7 - 0x5F + 1 = 137
     * numbers. Declaration order does not follow value order, so search the whole class before
     * picking a number.
     */
    public  static final int RATINGS_WIDGET_RATINGS_BAR_ID = 0x00089060;
    /**
     * This is the lowest number in the band, 0x0008905F (561247).
     */
    public  static final int BREADCRUMBSVIEW_FAV_ICON_ID = 0x0008905F;
    /**
     * Holds the same number as RATINGS_WIDGET_RATINGS_BAR_ID, 0x00089060, so the two names resolve
     * to one value, and changing one alone makes them differ.
     */
    public  static final int ALTIMAGEFLIPPER_PRODUCT_IMAGE_ID = 0x00089060;
    /**
     * 0x000890E5 is one of the three top numbers (0xE5 to 0xE7) that sit in early blocks, so it
     * does not follow from its neighbours.
     */
    public  static final int ALTIMAGEFLIPPER_VIEW_FLIPPER_ID = 0x000890E5;

    /**
     * The program guide block runs from 0x00089061 to 0x00089066, but LIST_VIEW (0x65) is declared
     * before ERROR_LAYOUT (0x64).
     */
    public  static final int PROGGUIDEWIDGET_REMINDER_BTN_ID = 0x00089061;
    public  static final int PROGGUIDEWIDGET_DATE_BTN_ID = 0x00089062;
    public  static final int PROGGUIDEWIDGET_TITLE_ID = 0x00089063;
    public  static final int PROGGUIDEWIDGET_LIST_VIEW_ID = 0x00089065;
    public  static final int PROGGUIDEWIDGET_ERROR_LAYOUT_ID = 0x00089064;
    public  static final int PROGGUIDEWIDGET_ERROR_TEXT_ID = 0x00089066;

    public  static final int HSNWEBVIEW_LOADING_PROGRESS_BAR_ID = 0x00089067;

    /**
     * The detail widget block fills 0x00089068 to 0x00089077 in order, except that REMINDER_BTN
     * (0x75) is declared before UPCOMING_SHOWS_LISTVIEW (0x74).
     */
    public  static final int PROGGUIDEDETAILWIDGET_MAIN_SHOW_LAYOUT_ID = 0x00089068;
    public  static final int PROGGUIDEDETAILWIDGET_SHOW_MONTH_DAY_LAYOUT_ID = 0x00089069;
    public  static final int PROGGUIDEDETAILWIDGET_LAYOUT_SHOW_MONTH_ID = 0x0008906A;
    public  static final int PROGGUIDEDETAILWIDGET_LAYOUT_SHOW_DAY_ID = 0x0008906B;
    public  static final int PROGGUIDEDETAILWIDGET_MAIN_HOST_IMAGE_ID = 0x0008906C;
    public  static final int PROGGUIDEDETAILWIDGET_SHOW_INFO_LAYOUT_ID = 0x0008906D;
    public  static final int PROGGUIDEDETAILWIDGET_LAYOUT_SHOW_DATE_TIME_ID  = 0x0008906E;
    public  static final int PROGGUIDEDETAILWIDGET_LAYOUT_SHOW_TITLE_ID = 0x0008906F;
    public  static final int PROGGUIDEDETAILWIDGET_LAYOUT_SHOW_HOST_ID = 0x00089070;
    public  static final int PROGGUIDEDETAILWIDGET_REMINDER_LAYOUT_ID = 0x00089071;
    public  static final int PROGGUIDEDETAILWIDGET_REMINDER_TEXT_ID = 0x00089072;
    public  static final int PROGGUIDEDETAILWIDGET_WATCH_LIVE_BUTTON_ID = 0x00089073;
    public  static final int PROGGUIDEDETAILWIDGET_REMINDER_BTN_ID = 0x00089075;
    public  static final int PROGGUIDEDETAILWIDGET_UPCOMING_SHOWS_LISTVIEW_ID = 0x00089074;
    public  static final int PROGGUIDEDETAILWIDGET_SEPARATOR_ID = 0x00089076;
    public  static final int PROGGUIDEDETAILWIDGETADAPTER_TITLE_IMAGE_ID = 0x00089077;

    /**
     * The product list item ids take 0x00089089 to 0x0008908E; the image id 0x00089089 also
     * belongs to PROGRAMGUIDEDETAILSHOWADPT_SHOW_DATE_TIME_ID further down.
     */
    public static final int PRODLISTITEMVIEW_PRODUCT_LIST_ITEM_PRODUCT_IMAGE_ID = 0x00089089;
    public static final int PRODLISTITEMVIEW_PRODUCT_LIST_RATINGS_LAYOUT_ID = 0x0008908D;
    public static final int PRODLISTITEMVIEW_PRODUCT_LIST_ALT_IMAGE_FLIPPER_ID = 0x0008908E;
    public static final int PRODLISTITEMVIEW_PRODUCT_LIST_ITEM_PRODUCT_NAME_ID = 0x0008908B;
    public static final int PRODLISTITEMVIEW_PRODUCT_LIST_ITEM_PRODUCT_PRICE_ID = 0x0008908C;
    public static final int PRODLISTITEMVIEW_PRODUCT_LIST_ITEM_REVIEW_IMAGE_ID = 0x0008908A;
    /**
     * 0x0008907E is also GRIDVIDEOVIEW_VIDEO_VIEW_ID, and the full screen button on the next line
     * jumps to 0x000890E6, far above the rest of this block.
     */
    public static final int NEWVIDEOWIDGET_VIDEO_VIEW_ID = 0x0008907E;
    public static final int NEWVIDEOWIDGET_FULL_SCREEN_BTN_ID = 0x000890E6;
    public static final int NEWVIDEOWIDGET_CONTROLS_LAYOUT_ID = 0x0008907D;

    /**
     * 0x0008907F to 0x00089081 follow directly after the video view at 0x0008907E.
     */
    public static final int PROGGUIDEADAPTER_MAIN_LAYOUT_ID = 0x0008907F;
    public static final int PROGGUIDEADAPTER_SHOW_TIME_LAYOUT_ID = 0x00089080;
    public static final int PROGGUIDEADAPTER_SHOW_TIME_TEXT_VIEW_ID = 0x00089081;

    public static final int PROGRAMGUIDEADAPTER_PROGRAM_GUIDE_ITEM_NAME_ID = 0x00089082;
    public static final int PROGRAMGUIDEADAPTER_PROGRAM_GUIDE_ITEM_MONTH_ID = 0x00089083;
    public static final int PROGRAMGUIDEADAPTER_PROGRAM_GUIDE_ITEM_DAY_ID = 0x00089084;
    public static final int PROGRAMGUIDEADAPTER_PROGRAM_GUIDE_ITEM_HOST_ID = 0x00089085;

    public static final int PROGRAMGUIDEDATELISTADPT_DATEVIEW_DATE_TEXT_ID = 0x00089086;

    /**
     * The detail adapter ids fill 0x00089078 to 0x0008907C, the gap between
     * PROGGUIDEDETAILWIDGETADAPTER_TITLE_IMAGE_ID (0x77) and NEWVIDEOWIDGET_CONTROLS_LAYOUT_ID
     * (0x7D).
     */
    public static final int PROGRAMGUIDEDETAILADAPTER_MAIN_LAYOUT_ID = 0x00089078;
    public static final int PROGRAMGUIDEDETAILADAPTER_TITLE_LAYOUT_ID = 0x00089079;
    public static final int PROGRAMGUIDEDETAILADAPTER_TITLE_TEXT_VIEW_ID = 0x0008907A;
    public static final int PROGRAMGUIDEDETAILADAPTER_UPCOMING_SHOWS_HEADER_TEXT_VIEW_ID = 0x0008907B;
    public static final int PROGRAMGUIDEDETAILADAPTER_UPCOMING_REMINDER_TEXT_VIEW_ID = 0x0008907C;

    /**
     * Both numbers here are also used elsewhere: 0x00089089 matches the product list image id, and
     * 0x00089088 matches PROGRAMGUIDEDETAILADPT_REMINDER_BTN_ID two lines below.
     */
    public static final int PROGRAMGUIDEDETAILSHOWADPT_SHOW_DATE_TIME_ID = 0x00089089;
    public static final int PROGRAMGUIDEDETAILSHOWADPT_REMINDER_BTN_ID = 0x00089088;

    /**
     * 0x00089087 belongs only to this name, while the reminder button on the next line shares
     * 0x00089088 with the block above.
     */
    public static final int PROGRAMGUIDEDETAILADPT_SHOW_TIME_ID = 0x00089087;
    public static final int PROGRAMGUIDEDETAILADPT_REMINDER_BTN_ID = 0x00089088;

    /**
     * The grid adapter ids 0x000890A1 to 0x000890A6 continue directly from the gallery adapter
     * block below, which ends at 0x000890A0.
     */
    public static final int SIMPLEPRODUCTIMGRIDADPT_PRODUCT_IMAGE_ID = 0x000890A1;
    public static final int SIMPLEPRODUCTIMGRIDADPT_ALT_IMAGE_FLIPPER_ID =  0x000890A2;
    public static final int SIMPLEPRODUCTIMGRIDADPT_PRODUCT_PRICE_ID = 0x000890A3;
    public static final int SIMPLEPRODUCTIMGRIDADPT_RATINGS_LAYOUT_ID = 0x000890A4;
    public static final int SIMPLEPRODUCTIMGRIDADPT_REVIEW_IMAGE_ID = 0x000890A5;
    public static final int SIMPLEPRODUCTIMGRIDADPT_PRODUCT_NAME_ID = 0x000890A6;

    /**
     * The gallery adapter ids run in order from 0x00089099 to 0x000890A0; only the flipper id
     * breaks away, at the top of the band with 0x000890E7.
     */
    public static final int SIMPLEPRODUCTIMGALADPT_PRODUCT_IMAGE_ID = 0x00089099;
    public static final int SIMPLEPRODUCTIMGALADPT_PREV_1_ID = 0x0008909A;
    public static final int SIMPLEPRODUCTIMGALADPT_NEXT_1_ID = 0x0008909B;
    public static final int SIMPLEPRODUCTIMGALADPT_TEXT_LAYOUT_ID = 0x0008909C;
    public static final int SIMPLEPRODUCTIMGALADPT_PRODUCT_NAME_ID = 0x0008909D;
    public static final int SIMPLEPRODUCTIMGALADPT_PRODUCT_PRICE_ID = 0x0008909E;
    public static final int SIMPLEPRODUCTIMGALADPT_RATINGS_LAYOUT_ID = 0x0008909F;
    public static final int SIMPLEPRODUCTIMGALADPT_REVIEW_IMAGE_ID = 0x000890A0;
    public static final int SIMPLEPRODUCTIMGALADPT_ALT_IMAGE_FLIPPER_ID = 0x000890E7;

    public static final int ISFAVIMAGEWIDGET_FAV_IMAGE_ID = 0x00089091;

    /**
     * Each row or header pair puts its text id one below its arrow id: 0x92 and 0x93 for the row,
     * 0x94 and 0x95 for the header.
     */
    public static final int HSNHEADERSECTIONADAPTER_SECTIONROWVIEW_RIGHT_ARROW_ID = 0x00089093;
    public static final int HSNHEADERSECTIONADAPTER_SECTIONROWVIEW_ROW_TEXT_ID = 0x00089092;
    public static final int HSNHEADERSECTIONADAPTER_SECTIONHEADERVIEW_RIGHT_ARROW_ID = 0x00089095;
    public static final int HSNHEADERSECTIONADAPTER_SECTIONHEADERVIEW_ROW_TEXT_ID = 0x00089094;

    public static final int HSNHEADERSPINNERADAPTER_HSNHEADERWIDGET_SPINNER_TEXT_ID = 0x00089096;
    public static final int HSNHEADERSPINNERADAPTER_HORIZONTIAL_LIST_VIEW_RIGHT_ARROW_ID = 0x00089097;

    /**
     * 0x0008908F and 0x00089090 fill the gap between the product list block, which ends at 0x8E,
     * and ISFAVIMAGEWIDGET_FAV_IMAGE_ID at 0x91.
     */
    public static final int POPUPWIDGET_HEADER_VIEW_ID = 0x0008908F;
    public static final int POPUPWIDGET_CONTENT_VIEW_ID = 0x00089090;

    /**
     * 0x00089098 sits between the spinner adapter's 0x97 and the gallery adapter's first id, 0x99.
     */
    public static final int LAZYIMAGEBASEVIEW_IMAGE_ID = 0x00089098;

    public static final int HORIZONTIALLISTVIEWWITH_ARROWS_RIGHT_ARROW_ID = 0x000890A7;
    public static final int HORIZONTIALLISTVIEWWITH_ARROWS_LEFT_ARROW_ID = 0x000890A8;

    /**
     * The zoom widget ids run from 0x000890A9 to 0x000890AD, and the tablet product detail ids
     * 0x000890AE and 0x000890AF come right after them.
     */
    public static final int PRODIMGGALZOOMWIDGET_VIDEO_BUTTON_LAYOUT_ID = 0x000890A9;
    public static final int PRODIMGGALZOOMWIDGET_HORIZONTAL_SCROLL_ID = 0x000890AA;
    public static final int PRODIMGGALZOOMWIDGET_VIDEO_BUTTON_ID = 0x000890AB;
    public static final int PRODIMGGALZOOMWIDGET_GRID_VIEW_ID = 0x000890AC;
    public static final int PRODIMGGALZOOMWIDGET_GALLERY_VIEW_ID = 0x000890AD;

    /**
     * 0x000890E4 is declared mid-file, and 0x000890E5 to 0x000890E7 sit in the blocks above. The
     * next free number is 0x000890E8, not one past the value on the last line (0x000890C0).
     */
    public static final int TABLETSTOREDEPARTMENTACT_BREADCRUMBS_ID = 0x000890E4;

    public static final int TABLEPRODUCTDETAILACT_IMAGE_ZOOM_ID = 0x000890AE;
    public static final int TABLEPRODUCTDETAILACT_WEBVIEW_ID = 0x000890AF;

    /**
     * TEXT (0xB4) is declared before ICON (0xB3), against value order; HIGHLIGHTVIEW_FOCUS_TEXT_ID
     * takes 0xB2, just below both.
     */
    public static final int PRODSIMGSLIDINGGALVIEW_TEXT_ID = 0x000890B4;
    public static final int PRODSIMGSLIDINGGALVIEW_ICON_ID = 0x000890B3;

    public static final int HIGHLIGHTVIEW_FOCUS_TEXT_ID = 0x000890B2;

    /**
     * Shares 0x0008907E with NEWVIDEOWIDGET_VIDEO_VIEW_ID, so the two names hold one number.
     */
    public static final int GRIDVIDEOVIEW_VIDEO_VIEW_ID = 0x0008907E;

    /**
     * 0x000890C1 is also TABLETHOMEVIEWACTNEW_BILLBOARD_LAYOUT_ID, the first id of the home view
     * block.
     */
    public static final int BILLBOARDFLIPPER_VIEW_FLIPPER_ID = 0x000890C1;

    /**
     * 0xB0 and 0xB1 fill the gap after the tablet product detail ids, which end at 0xAF.
     */
    public static final int VIDEO_HLPR_BUY_NOW_BTN_ID = 0x000890B0;
    public static final int VIDEO_SHOP_THE_SHOW_BTN_ID = 0x000890B1;

	/**
	 * The video widget ids take 0x000890CE to 0x000890D3, and NATIVE_BTN (0xD2) is declared after
	 * CONTROLS_LAYOUT (0xD3).
	 */
	public static final int VIDEOWIDGET_VIDEO_VIEW_ID   = 0x000890CE;
	public static final int VIDEOWIDGET_FLASH_VIEW_ID    = 0x000890CF;
	public static final int VIDEOWIDGET_FULL_SCREEN_BTN_ID = 0x000890D0;
	
	public static final int VIDEOWIDGET_FLASH_BTN_ID = 0x000890D1;
	
	public static final int VIDEOWIDGET_CONTROLS_LAYOUT_ID  = 0x000890D3;
	public static final int VIDEOWIDGET_NATIVE_BTN_ID       = 0x000890D2;

    /**
     * 0x000890CD lies between the home view spacer at 0x000890CC and the video widget block, which
     * starts at 0x000890CE.
     */
    public static final int NAVBASEVIEW_TEXT_ID = 0x000890CD;

    /**
     * The home view block fills 0x000890C1 to 0x000890CC, and its first value equals
     * BILLBOARDFLIPPER_VIEW_FLIPPER_ID.
     */
    public static final int TABLETHOMEVIEWACTNEW_BILLBOARD_LAYOUT_ID = 0x000890C1;
    
    public static final int TABLETHOMEVIEWACTNEW_LIST_SCOLL_VIEW_ID = 0x000890C2;
    public static final int TABLETHOMEVIEWACTNEW_LIST_LAYOUT_ID = 0x000890C3;
    
    public static final int TABLETHOMEVIEWACTNEW_PROMO_PORT_LAYOUT_ID = 0x000890C4;
    public static final int TABLETHOMEVIEWACTNEW_PROMO_LAND_LAYOUT_ID = 0x000890C5;
    
    public static final int TABLETHOMEVIEWACTNEW_PROMO_LEFT_TOP_ID = 0x000890C6;
    public static final int TABLETHOMEVIEWACTNEW_PROMO_RIGHT_BOTTOM_ID = 0x000890C7;
    
    public static final int TABLETHOMEVIEWACTNEW_PROMO_LEFT_TOP_LAYOUT_ID = 0x000890C8;
    public static final int TABLETHOMEVIEWACTNEW_PROMO_RIGHT_BOTTOM_LAYOUT_ID = 0x000890C9;
    
    public static final int TABLETHOMEVIEWACTNEW_PROMO_LEFT_TOP_TITLE_ID = 0x000890CA;
    public static final int TABLETHOMEVIEWACTNEW_PROMO_RIGHT_BOTTOM_TITLE_ID = 0x000890CB;
    
    public static final int TABLETHOMEVIEWACTNEW_PROMO_SPACER_LAYOUT_ID = 0x000890CC;

    /**
     * The storefront block repeats the home view block name for name in the same order, twelve ids
     * at 0x000890D4 to 0x000890DF, so each one equals its home view counterpart plus 0x13: for
     * example, the spacer is 0xCC + 0x13 = 0xDF.
     */
    public static final int TABLETSTOREFRONTCMSACT_BILLBOARD_LAYOUT_ID = 0x000890D4;
    
    public static final int TABLETSTOREFRONTCMSACT_LIST_SCOLL_VIEW_ID = 0x000890D5;
    public static final int TABLETSTOREFRONTCMSACT_LIST_LAYOUT_ID = 0x000890D6;
    
    public static final int TABLETSTOREFRONTCMSACT_PROMO_PORT_LAYOUT_ID = 0x000890D7;
    public static final int TABLETSTOREFRONTCMSACT_PROMO_LAND_LAYOUT_ID = 0x000890D8;
    
    public static final int TABLETSTOREFRONTCMSACT_PROMO_LEFT_TOP_ID = 0x000890D9;
    public static final int TABLETSTOREFRONTCMSACT_PROMO_RIGHT_BOTTOM_ID = 0x000890DA;
    
    public static final int TABLETSTOREFRONTCMSACT_PROMO_LEFT_TOP_LAYOUT_ID = 0x000890DB;
    public static final int TABLETSTOREFRONTCMSACT_PROMO_RIGHT_BOTTOM_LAYOUT_ID = 0x000890DC;
    
    public static final int TABLETSTOREFRONTCMSACT_PROMO_LEFT_TOP_TITLE_ID = 0x000890DD;
    public static final int TABLETSTOREFRONTCMSACT_PROMO_RIGHT_BOTTOM_TITLE_ID = 0x000890DE;
    
    public static final int TABLETSTOREFRONTCMSACT_PROMO_SPACER_LAYOUT_ID = 0x000890DF;
    /**
     * The product list layout ids 0x000890E0 to 0x000890E3 continue directly after the storefront
     * spacer and lead into the breadcrumbs id at 0x000890E4.
     */
    public static final int PROGRAMGUIDEPRODSLISTLAYOUT_PRODUCT_IMAGE_ID = 0x000890E0;
    public static final int PROGRAMGUIDEPRODSLISTLAYOUT_TEXT_LAYOUT_ID = 0x000890E1;
    public static final int PROGRAMGUIDEPRODSLISTLAYOUT_PRODUCT_NAME_ID = 0x000890E2;
    public static final int PROGRAMGUIDEPRODSLISTLAYOUT_PRODUCT_TIER1_PRICE_ID = 0x000890E3;
    
    /**
     * The watch view ids 0x000890B5 to 0x000890C0 fill the gap between
     * PRODSIMGSLIDINGGALVIEW_TEXT_ID (0xB4) and the billboard ids, which start at 0xC1.
     */
    public static final int TABLETWATCHVIEWACTNEW_VIDEO_WIDGET_ID = 0x000890B5;
    
    public static final int TABLETWATCHVIEWACTNEW_WATCH_FOOTER_WIDGET_ID = 0x000890B6;
    
    public static final int TABLETWATCHVIEWACTNEW_WATCH_HEADER_WIDGET_ID = 0x000890B7;
    public static final int TABLETWATCHVIEWACTNEW_CHAT_WEBVIEW_WIDGET_ID = 0x000890B8;
    
    /**
     * The image list view (0xBA) is declared before the product text layout (0xB9), against value
     * order.
     */
    public static final int TABLETWATCHVIEWACTNEW_FOOTERPRODCTIMAGELISTVIEW_ID = 0x000890BA;
    public static final int TABLETWATCHVIEWACTNEW_FOOTER_PRODUCT_TEXT_LAYOUT_ID = 0x000890B9;
    public static final int TABLETWATCHVIEWACTNEW_FOOTER_OAN_RIGHT_ARROW_IMAGE_ID = 0x000890BB;
    public static final int TABLETWATCHVIEWACTNEW_FOOTER_OAN_TEXT_VIEW_ID = 0x000890BC;
    public static final int TABLETWATCHVIEWACTNEW_FOOTER_OAN_TEXT_LAYOUT_ID = 0x000890BD;
    public static final int TABLETWATCHVIEWACTNEW_FOOTER_OAN_SPACER_ID = 0x000890BE;
    public static final int TABLETWATCHVIEWACTNEW_FOOTER_OAN_PRODUCT_NAME_ID = 0x000890BF;
    /**
     * 0x000890C0 closes the watch block and sits right below the shared billboard number
     * 0x000890C1.
     */
    public static final int TABLETWATCHVIEWACTNEW_FOOTER_OAN_EVENT_PRICE_ID = 0x000890C0;

}
