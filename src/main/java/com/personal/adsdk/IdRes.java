/*
 * Collects the view ids that the ad layouts use in one class, under the same names as their R.id
 * entries. Each field takes the value of its R.id entry when this class is first used. A view
 * added to a layout can be reached through this class only after a matching field is added here.
 */
package com.personal.adsdk;

/**
 * View ids that the ad layouts carry, as AdsManager reads them.
 */
public final class IdRes {
    /**
     * The ad_ ids are the parts of a native ad view: advertiser, icon, body, call to action and
     * its card, headline, media, price, stars and store.
     */
    public static final int ad_advertiser = R.id.ad_advertiser;
    public static final int ad_app_icon = R.id.ad_app_icon;
    public static final int ad_body = R.id.ad_body;
    public static final int ad_call_to_action = R.id.ad_call_to_action;
    public static final int ad_call_to_actionCard = R.id.ad_call_to_actionCard;
    public static final int ad_headline = R.id.ad_headline;
    public static final int ad_media = R.id.ad_media;
    public static final int ad_price = R.id.ad_price;
    public static final int ad_stars = R.id.ad_stars;
    public static final int ad_store = R.id.ad_store;
    public static final int adview = R.id.adview;
    public static final int banner_container = R.id.banner_container;
    public static final int btn_install = R.id.btn_install;
    /**
     * The cus, custexit, elite and qureka groups are plain copies like the rest and keep their
     * layout names as they stand.
     */
    public static final int cusDesc = R.id.cusDesc;
    public static final int cusLogo = R.id.cusLogo;
    public static final int cusName = R.id.cusName;
    public static final int custexitbanner = R.id.custexitbanner;
    public static final int custexitdesc = R.id.custexitdesc;
    public static final int custexitlogo = R.id.custexitlogo;
    public static final int custexitname = R.id.custexitname;
    public static final int eliteBtn = R.id.eliteBtn;
    public static final int eliteLogo = R.id.eliteLogo;
    public static final int eliteSubTitle = R.id.eliteSubTitle;
    public static final int eliteTitle = R.id.eliteTitle;
    public static final int iv_banner = R.id.iv_banner;
    public static final int iv_logo = R.id.iv_logo;
    public static final int ll_app_panel = R.id.ll_app_panel;
    public static final int ll_space = R.id.ll_space;
    public static final int llcustumAds = R.id.llcustumAds;
    public static final int qurekaBtn = R.id.qurekaBtn;
    public static final int qurekaImg = R.id.qurekaImg;
    public static final int tv_appname = R.id.tv_appname;
    public static final int tv_desc = R.id.tv_desc;
    public static final int tv_download = R.id.tv_download;
    public static final int tv_rating = R.id.tv_rating;
}
