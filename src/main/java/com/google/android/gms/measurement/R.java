package com.google.android.gms.measurement;

public final class R {

    public static final class attr {
        public static final int ambientEnabled = 2130772127;
        public static final int buttonSize = 2130772170;
        public static final int cameraBearing = 2130772112;
        public static final int cameraTargetLat = 2130772113;
        public static final int cameraTargetLng = 2130772114;
        public static final int cameraTilt = 2130772115;
        public static final int cameraZoom = 2130772116;
        public static final int circleCrop = 2130772110;
        public static final int colorScheme = 2130772171;
        public static final int imageAspectRatio = 2130772109;
        public static final int imageAspectRatioAdjust = 2130772108;
        public static final int liteMode = 2130772117;
        public static final int mapType = 2130772111;
        public static final int scopeUris = 2130772172;
        public static final int uiCompass = 2130772118;
        public static final int uiMapToolbar = 2130772126;
        public static final int uiRotateGestures = 2130772119;
        public static final int uiScrollGestures = 2130772120;
        public static final int uiTiltGestures = 2130772121;
        public static final int uiZoomControls = 2130772122;
        public static final int uiZoomGestures = 2130772123;
        public static final int useViewLifecycle = 2130772124;
        public static final int zOrderOnTop = 2130772125;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131755079;
        public static final int common_google_signin_btn_text_dark = 2131755194;
        public static final int common_google_signin_btn_text_dark_default = 2131755080;
        public static final int common_google_signin_btn_text_dark_disabled = 2131755081;
        public static final int common_google_signin_btn_text_dark_focused = 2131755082;
        public static final int common_google_signin_btn_text_dark_pressed = 2131755083;
        public static final int common_google_signin_btn_text_light = 2131755195;
        public static final int common_google_signin_btn_text_light_default = 2131755084;
        public static final int common_google_signin_btn_text_light_disabled = 2131755085;
        public static final int common_google_signin_btn_text_light_focused = 2131755086;
        public static final int common_google_signin_btn_text_light_pressed = 2131755087;
        public static final int common_plus_signin_btn_text_dark = 2131755196;
        public static final int common_plus_signin_btn_text_dark_default = 2131755088;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131755089;
        public static final int common_plus_signin_btn_text_dark_focused = 2131755090;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131755091;
        public static final int common_plus_signin_btn_text_light = 2131755197;
        public static final int common_plus_signin_btn_text_light_default = 2131755092;
        public static final int common_plus_signin_btn_text_light_disabled = 2131755093;
        public static final int common_plus_signin_btn_text_light_focused = 2131755094;
        public static final int common_plus_signin_btn_text_light_pressed = 2131755095;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837677;
        public static final int common_google_signin_btn_icon_dark = 2130837678;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837679;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837680;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837681;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837682;
        public static final int common_google_signin_btn_icon_light = 2130837683;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837684;
        public static final int common_google_signin_btn_icon_light_focused = 2130837685;
        public static final int common_google_signin_btn_icon_light_normal = 2130837686;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837687;
        public static final int common_google_signin_btn_text_dark = 2130837688;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837689;
        public static final int common_google_signin_btn_text_dark_focused = 2130837690;
        public static final int common_google_signin_btn_text_dark_normal = 2130837691;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837692;
        public static final int common_google_signin_btn_text_light = 2130837693;
        public static final int common_google_signin_btn_text_light_disabled = 2130837694;
        public static final int common_google_signin_btn_text_light_focused = 2130837695;
        public static final int common_google_signin_btn_text_light_normal = 2130837696;
        public static final int common_google_signin_btn_text_light_pressed = 2130837697;
        public static final int common_ic_googleplayservices = 2130837698;
        public static final int common_plus_signin_btn_icon_dark = 2130837699;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837700;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837701;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837702;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837703;
        public static final int common_plus_signin_btn_icon_light = 2130837704;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837705;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837706;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837707;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837708;
        public static final int common_plus_signin_btn_text_dark = 2130837709;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837710;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837711;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837712;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837713;
        public static final int common_plus_signin_btn_text_light = 2130837714;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837715;
        public static final int common_plus_signin_btn_text_light_focused = 2130837716;
        public static final int common_plus_signin_btn_text_light_normal = 2130837717;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837718;
        public static final int powered_by_google_dark = 2130837783;
        public static final int powered_by_google_light = 2130837784;
    }

    public static final class id {
        public static final int adjust_height = 2131820613;
        public static final int adjust_width = 2131820614;
        public static final int auto = 2131820626;
        public static final int dark = 2131820627;
        public static final int hybrid = 2131820615;
        public static final int icon_only = 2131820623;
        public static final int light = 2131820628;
        public static final int none = 2131820564;
        public static final int normal = 2131820560;
        public static final int satellite = 2131820616;
        public static final int standard = 2131820624;
        public static final int terrain = 2131820617;
        public static final int wide = 2131820625;
        public static final int wrap_content = 2131820631;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131623947;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131296256;
    }

    public static final class string {
        public static final int auth_google_play_services_client_facebook_display_name = 2131361887;
        public static final int auth_google_play_services_client_google_display_name = 2131361888;
        public static final int common_android_wear_notification_needs_update_text = 2131361827;
        public static final int common_android_wear_update_text = 2131361828;
        public static final int common_android_wear_update_title = 2131361829;
        public static final int common_google_play_services_api_unavailable_text = 2131361830;
        public static final int common_google_play_services_enable_button = 2131361831;
        public static final int common_google_play_services_enable_text = 2131361832;
        public static final int common_google_play_services_enable_title = 2131361833;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131361834;
        public static final int common_google_play_services_install_button = 2131361835;
        public static final int common_google_play_services_install_text_phone = 2131361836;
        public static final int common_google_play_services_install_text_tablet = 2131361837;
        public static final int common_google_play_services_install_title = 2131361838;
        public static final int common_google_play_services_invalid_account_text = 2131361839;
        public static final int common_google_play_services_invalid_account_title = 2131361840;
        public static final int common_google_play_services_needs_enabling_title = 2131361841;
        public static final int common_google_play_services_network_error_text = 2131361842;
        public static final int common_google_play_services_network_error_title = 2131361843;
        public static final int common_google_play_services_notification_needs_update_title = 2131361844;
        public static final int common_google_play_services_notification_ticker = 2131361845;
        public static final int common_google_play_services_sign_in_failed_text = 2131361846;
        public static final int common_google_play_services_sign_in_failed_title = 2131361847;
        public static final int common_google_play_services_unknown_issue = 2131361848;
        public static final int common_google_play_services_unsupported_text = 2131361849;
        public static final int common_google_play_services_unsupported_title = 2131361850;
        public static final int common_google_play_services_update_button = 2131361851;
        public static final int common_google_play_services_update_text = 2131361852;
        public static final int common_google_play_services_update_title = 2131361853;
        public static final int common_google_play_services_updating_text = 2131361854;
        public static final int common_google_play_services_updating_title = 2131361855;
        public static final int common_open_on_phone = 2131361856;
        public static final int common_signin_button_text = 2131361857;
        public static final int common_signin_button_text_long = 2131361858;
    }

    public static final class style {
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {2130772108, 2130772109, 2130772110};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] MapAttrs = {2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127};
        public static final int MapAttrs_ambientEnabled = 16;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
        public static final int[] SignInButton = {2130772170, 2130772171, 2130772172};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
