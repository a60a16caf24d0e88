/*
 * Lists Android resource names as strings, grouped into nested classes named after resource types
 * in the same way the generated R class groups its IDs. Unlike R, each field holds the resource's
 * name rather than an integer ID, so it must be resolved against its resource type at runtime
 * before it can be used. The compiler does not check that a resource with that name exists, so a
 * misspelt or renamed resource shows up only at lookup. Every value here equals its field name.
 */
package com.solsavio.mobile.utils;

public class RConstants {
    public static final class layout {
        public static final String gr_black = "gr_black";
    }

    /**
     * The four drawable names share the gr_progress_ prefix, and each must match a drawable
     * resource file name exactly.
     */
    public static final class drawable {
        public static final String gr_progress_black = "gr_progress_black";
        public static final String gr_progress_black_ring = "gr_progress_black_ring";
        public static final String gr_progress_game_pad_ring = "gr_progress_game_pad_ring";
        public static final String gr_progress_white_background = "gr_progress_white_background";
    }

    public static final class color {
        /**
         * layout.gr_black and color.gr_black share the value "gr_black", so only the resource type
         * used in the lookup tells them apart.
         */
        public static final String gr_black = "gr_black";
        public static final String gr_progress_text = "gr_progress_text";
    }

    /**
     * String resource names, resolved by name just like the other groups. Renaming the resource
     * without updating the value breaks only at lookup time.
     */
    public static final class string {

        public static final String gr_progress_wait = "gr_progress_wait";

        public static final String gr_fcm_tips = "gr_fcm_tips";
        /**
         * The "limt" spelling in these names must match the resource names exactly, because lookup
         * is by the exact string.
         */
        public static final String gr_fcm_tips_0_17_years_limt = "gr_fcm_tips_0_17_years_limt";
        public static final String gr_fcm_tips_hours_limt = "gr_fcm_tips_hours_limt";
        public static final String gr_fcm_tips_limt_title = "gr_fcm_tips_limt_title";

        public static final String gr_user_agreement_right = "gr_user_agreement_right";

        public static final String gr_bindphone_tips = "gr_bindphone_tips";
        public static final String gr_bindphone_cancel = "gr_bindphone_cancel";
        public static final String gr_bindphone_bound = "gr_bindphone_bound";
        public static final String gr_bindphone_unbound = "gr_bindphone_unbound";
        public static final String gr_bindphone_now = "gr_bindphone_now";
        public static final String gr_bindphone_attention = "gr_bindphone_attention";
        public static final String gr_certification_now = "gr_certification_now";
        public static final String gr_certification_cancel = "gr_certification_cancel";
        public static final String gr_network_error_get_fail = "gr_network_error_get_fail";
        public static final String gr_app_network_error = "gr_app_network_error";

        public static final String gr_network_error = "gr_network_error";
        public static final String gr_cash_phone = "gr_cash_phone";

        public static final String gr_no_login = "gr_no_login";
        public static final String gr_loginfail = "gr_loginfail";

        public static final String gr_coming_soon = "gr_coming_soon";

        public static final String gr_save_account_to_phone = "gr_save_account_to_phone";

        public static final String gr_msg_back = "gr_msg_back";//消息返回
        public static final String gr_gift_back = "gr_gift_back";//礼包返回

        public static final String gr_network_none = "gr_network_none";
        public static final String gr_network_wifi = "gr_network_wifi";
        public static final String gr_network_mobile = "gr_network_mobile";
        public static final String gr_network_2g = "gr_network_2g";
        public static final String gr_network_3g = "gr_network_3g";
        public static final String gr_network_4g = "gr_network_4g";
        /**
         * This name also spells "limt", and the string resource must use the same spelling to be
         * found.
         */
        public static final String gr_real_name_limt = "gr_real_name_limt";

        /*礼包码操作提示*/
        public static final String gr_error_get_gift_fail = "gr_error_get_gift_fail"; //获取礼包码和账号失败
        public static final String gr_copy_code_success = "gr_copy_code_success"; //复制激活码
        public static final String gr_no_account_obtained = "gr_no_account_obtained"; //无账号可获得

        public static final String gr_install_qq = "gr_install_qq";//安装qq
        public static final String gr_real_name_not_null = "gr_real_name_not_null";//实名信息不全
        public static final String gr_idcard_not_null = "gr_idcard_not_null";//idcard不全或失败
        public static final String gr_please_input_eighteen_idcard = "gr_please_input_eighteen_idcard";//请输入18位身份证

        public static final String gr_please_certification_now = "gr_please_certification_now";//立即认证弹出

        public static final String gr_ordering_please_do_not_repeat = "gr_ordering_please_do_not_repeat";//订单防重复

    }

    /**
     * The style name is resolved against the style resource type, so it does not clash with a
     * resource of the same name in another type.
     */
    public static final class style {
        public static final String gr_custom_progress_dialog = "gr_custom_progress_dialog";
    }

}
