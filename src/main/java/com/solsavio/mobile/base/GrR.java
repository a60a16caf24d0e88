/*
 * Resolves the app's resource IDs by name at runtime and stores each result in a static int field
 * of a nested class named after its resource type, so callers read them much like R constants.
 * init must run once with a Context before any of these fields is read; until then every field
 * holds Java's default 0. Each lookup passes a resource name, one of the type strings kept here
 * and the Context's package name to Resources.getIdentifier, which returns 0 when nothing matches.
 * The styleable group instead holds fixed indexes and an array built from the attr fields, which
 * init does not assign.
 */
package com.solsavio.mobile.base;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds only static members; the nested classes act as namespaces, so a caller writes
 * GrR.layout.gr_cash the way it would write R.layout.gr_cash. All fields are mutable and shared
 * across the process, so a second call to init overwrites every value with a fresh lookup.
 */
public final class GrR {

    /**
     * Type names passed as the defType argument of getIdentifier. Each must equal an Android
     * resource type name exactly, because a wrong value makes every lookup in that group return 0
     * without any exception.
     */
    private static String animType     = "anim";
    private static String colorType    = "color";
    private static String dimenType    = "dimen";
    private static String drawableType = "drawable";
    /**
     * layoutleType is the type string for all layout lookups in init; renaming it means updating
     * each of those lines as well.
     */
    private static String layoutleType = "layout";
    /**
     * The id type is what separates a view ID from a layout, string or color that shares its name,
     * such as gr_online_service, which exists both as a layout and as an id.
     */
    private static String idType       = "id";
    private static String styleType    = "style";
    private static String stringType   = "string";
    private static String stringArrayType   = "array";

    /**
     * Fills every field of the string, style, anim, color, dimen, drawable, layout and id classes
     * by name, one getIdentifier call per field. A name that is absent from the package gives 0,
     * which is stored without complaint; the problem only surfaces when the ID is used, for
     * example getString(0) throws Resources.NotFoundException. Each lookup searches by name, which
     * is far slower than reading a constant, so this work happens here once rather than at each
     * use.
     */
    public static void init(Context ctx){
        // A single Resources object serves all lookups. Resource IDs do not depend on the current
        // configuration, so the stored values remain valid after a rotation or a locale change.
        Resources   resource    = ctx.getResources();
        // The package name scopes every lookup: only resources that exist under this package are
        // found, so the gr_ names must be present in the package that ctx belongs to.
        String      packName    = ctx.getPackageName();

        // Each line pairs a field with the string resource of the same name. Adding a string takes
        // both a field in the string class and a line here; a declared field with no line stays 0.
        // Example: if gr_img_desc is absent, string.gr_img_desc becomes 0 and a later getText on
        // it throws.
        string.gr_img_desc            = resource.getIdentifier("gr_img_desc", stringType, packName);
        // gr_network_error is also a layout name resolved further down; the two live in separate
        // type spaces and get different IDs.
        string.gr_network_error       = resource.getIdentifier("gr_network_error", stringType, packName);
        string.gr_input_form_error    = resource.getIdentifier("gr_input_form_error", stringType, packName);
        string.gr_is_logining         = resource.getIdentifier("gr_is_logining", stringType, packName);
        string.gr_register_success    = resource.getIdentifier("gr_register_success", stringType, packName);
        string.gr_is_registering      = resource.getIdentifier("gr_is_registering", stringType, packName);
        string.gr_error_parameters    = resource.getIdentifier("gr_error_parameters", stringType, packName);
        string.gr_password_null       = resource.getIdentifier("gr_password_null", stringType, packName);
        string.gr_grAcount_check      = resource.getIdentifier("gr_grAcount_check", stringType, packName);
        string.gr_error_input         = resource.getIdentifier("gr_error_input", stringType, packName);
        string.gr_progress_wait       = resource.getIdentifier("gr_progress_wait", stringType, packName);
        string.gr_fcm_title        = resource.getIdentifier("gr_fcm_title", stringType, packName);
        string.gr_changepwd_title        = resource.getIdentifier("gr_changepwd_title", stringType, packName);
        string.gr_personal_center_bindphone               = resource.getIdentifier("gr_personal_center_bindphone", stringType, packName);
        string.gr_phoneandqq               = resource.getIdentifier("gr_phoneandqq", stringType, packName);
        string.gr_show_cancel               = resource.getIdentifier("gr_show_cancel", stringType, packName);
        string.gr_show_ensure               = resource.getIdentifier("gr_show_ensure", stringType, packName);
        string.gr_title_back               = resource.getIdentifier("gr_title_back", stringType, packName);
        string.gr_title_help               = resource.getIdentifier("gr_title_help", stringType, packName);
        string.gr_title_exit               = resource.getIdentifier("gr_title_exit", stringType, packName);
        string.gr_important_update              = resource.getIdentifier("gr_important_update", stringType, packName);
        string.gr_version_force_normal_2               = resource.getIdentifier("gr_version_force_normal_2", stringType, packName);
        string.gr_version_force_normal          = resource.getIdentifier("gr_version_force_normal", stringType, packName);
        string.gr_version_intro_normal_2               = resource.getIdentifier("gr_version_intro_normal_2", stringType, packName);
        string.gr_version_intro_normal         = resource.getIdentifier("gr_version_intro_normal", stringType, packName);
        string.gr_update_tip                = resource.getIdentifier("gr_update_tip", stringType, packName);
        string.gr_update_now                = resource.getIdentifier("gr_update_now", stringType, packName);
        string.gr_cancel                = resource.getIdentifier("gr_cancel", stringType, packName);
        // The three numbered download progress strings are separate resources; each has its own
        // field and its own lookup.
        string.gr_app_download_progress_1               = resource.getIdentifier("gr_app_download_progress_1", stringType, packName);
        string.gr_app_download_progress_2               = resource.getIdentifier("gr_app_download_progress_2", stringType, packName);
        string.gr_app_download_progress_3               = resource.getIdentifier("gr_app_download_progress_3", stringType, packName);
        string.gr_version_update_download_percent                = resource.getIdentifier("gr_version_update_download_percent", stringType, packName);
        string.gr_instant           = resource.getIdentifier("gr_instant", stringType, packName);
        string.gr_downapp_finish_instant           = resource.getIdentifier("gr_downapp_finish_instant", stringType, packName);
        string.gr_downapp_install_confirm_title           = resource.getIdentifier("gr_downapp_install_confirm_title", stringType, packName);
        string.gr_version_update_loaded           = resource.getIdentifier("gr_version_update_loaded", stringType, packName);
        string.gr_version_update_loading           = resource.getIdentifier("gr_version_update_loading", stringType, packName);
        string.gr_version_download_progress = resource.getIdentifier("gr_version_download_progress", stringType, packName);
        string.gr_version_download_progress_2 = resource.getIdentifier("gr_version_download_progress_2", stringType, packName);
        string.gr_operation_frequently = resource.getIdentifier("gr_operation_frequently", stringType, packName);
        string.gr_personal_center_bindphone_no = resource.getIdentifier("gr_personal_center_bindphone_no", stringType, packName);
        // app_name has no gr_ prefix, so this resolves whatever app_name string the Context's
        // package declares.
        string.app_name = resource.getIdentifier("app_name", stringType, packName);
        string.gr_network_none = resource.getIdentifier("gr_network_none", stringType, packName);
        string.gr_network_wifi = resource.getIdentifier("gr_network_wifi", stringType, packName);
        // Each network string is looked up on its own; if one name is missing, only its field
        // becomes 0 and the others still resolve.
        string.gr_network_2g = resource.getIdentifier("gr_network_2g", stringType, packName);
        string.gr_network_3g = resource.getIdentifier("gr_network_3g", stringType, packName);
        string.gr_network_4g = resource.getIdentifier("gr_network_4g", stringType, packName);
        string.gr_network_mobile = resource.getIdentifier("gr_network_mobile", stringType, packName);

        // Style lookups match names exactly and case-sensitively, so mixed-case names such as
        // gr_AppTheme and gr_LoginDialog must keep that casing in the resource files.
        style.gr_AppTheme             = resource.getIdentifier("gr_AppTheme", styleType, packName);
        style.gr_LoginDialog          = resource.getIdentifier("gr_LoginDialog", styleType, packName);
        style.gr_LoginDialog_red          = resource.getIdentifier("gr_LoginDialog_red", styleType, packName);
        style.gr_TipDialog          = resource.getIdentifier("gr_TipDialog", styleType, packName);
        style.gr_PayDialog_ysdk          = resource.getIdentifier("gr_PayDialog_ysdk", styleType, packName);
        style.gr_PayDialog_vivo          = resource.getIdentifier("gr_PayDialog_vivo", styleType, packName);
        // gr_dialogWindowAnim is looked up as a style, not as an anim resource; the type string
        // decides where the name is searched.
        style.gr_dialogWindowAnim     = resource.getIdentifier("gr_dialogWindowAnim", styleType, packName);
        style.gr_login_input_area     = resource.getIdentifier("gr_login_input_area", styleType, packName);
        style.gr_pay_outer_area     = resource.getIdentifier("gr_pay_outer_area", styleType, packName);
        style.gr_pay_inner_area     = resource.getIdentifier("gr_pay_inner_area", styleType, packName);
        style.gr_pay_choice_view_style = resource.getIdentifier("gr_pay_choice_view_style", styleType, packName);
        style.gr_title_text_style              = resource.getIdentifier("gr_title_text_style", styleType, packName);
        style.gr_title_btn_text_style          = resource.getIdentifier("gr_title_btn_text_style", styleType, packName);
        style.gr_content_text_style              = resource.getIdentifier("gr_content_text_style", styleType, packName);
        style.gr_pay_text_clause              = resource.getIdentifier("gr_pay_text_clause", styleType, packName);
        style.gr_pay_text_yellow              = resource.getIdentifier("gr_pay_text_yellow", styleType, packName);
        style.gr_pay_text_yellow_more              = resource.getIdentifier("gr_pay_text_yellow_more", styleType, packName);
        style.gr_option_edittext_style  = resource.getIdentifier("gr_option_edittext_style", styleType, packName);
        style.gr_option_textview_style  = resource.getIdentifier("gr_option_textview_style", styleType, packName);
        style.gr_option_margin_style    = resource.getIdentifier("gr_option_margin_style", styleType, packName);
        style.gr_option_item_margin_style    = resource.getIdentifier("gr_option_item_margin_style", styleType, packName);
        style.gr_popwindow_anim_style = resource.getIdentifier("gr_popwindow_anim_style", styleType, packName);

        // The only animation lookup. Loading an animation from ID 0 throws
        // Resources.NotFoundException, so a missing gr_login_anim shows up at the first use.
        anim.gr_login_anim = resource.getIdentifier("gr_login_anim", animType, packName);

        // Color IDs, not ARGB values; one must go through a getColor call before it can be used as
        // a color. gr_black is also a layout name, kept apart by the type.
        color.gr_white   = resource.getIdentifier("gr_white", colorType, packName);
        color.gr_black   = resource.getIdentifier("gr_black", colorType, packName);
        color.gr_progress_text   = resource.getIdentifier("gr_progress_text", colorType, packName);

        // Dimension IDs, not sizes. Converting one to pixels takes a call such as
        // getDimensionPixelSize, which applies the screen density; using the int itself as a size
        // would give a meaningless value.
        dimen.gr_margin_size = resource.getIdentifier("gr_margin_size", dimenType, packName);
        dimen.gr_option_item_marginLeft = resource.getIdentifier("gr_option_item_marginLeft", dimenType, packName);
        dimen.gr_register_agreement_text_size = resource.getIdentifier("gr_register_agreement_text_size", dimenType, packName);
        dimen.gr_portrait_add_text_size = resource.getIdentifier("gr_portrait_add_text_size", dimenType, packName);
        dimen.gr_option_margin_top    = resource.getIdentifier("gr_option_margin_top", dimenType, packName);
        dimen.gr_pay_tip_text_size    = resource.getIdentifier("gr_pay_tip_text_size", dimenType, packName);
        dimen.gr_platform_image_size    = resource.getIdentifier("gr_platform_image_size", dimenType, packName);
        dimen.gr_20    = resource.getIdentifier("gr_20", dimenType, packName);

        // Drawables for a selected and an unselected state come in true and false pairs per
        // variant; each half is looked up separately, so if one half is missing only that half
        // stays 0.
        drawable.gr_pay_select_true_vivo        = resource.getIdentifier("gr_pay_select_true_vivo", drawableType, packName);
        drawable.gr_pay_select_false_vivo       = resource.getIdentifier("gr_pay_select_false_vivo", drawableType, packName);
        drawable.gr_pay_select_true_oppo        = resource.getIdentifier("gr_pay_select_true_oppo", drawableType, packName);
        drawable.gr_pay_select_false_oppo       = resource.getIdentifier("gr_pay_select_false_oppo", drawableType, packName);
        drawable.gr_pay_select_true_huawei        = resource.getIdentifier("gr_pay_select_true_huawei", drawableType, packName);
        drawable.gr_pay_select_false_huawei       = resource.getIdentifier("gr_pay_select_false_huawei", drawableType, packName);
        drawable.gr_xiaomi_pay_select_background       = resource.getIdentifier("gr_xiaomi_pay_select_background", drawableType, packName);
        drawable.gr_xiaomi_pay_unselected_background       = resource.getIdentifier("gr_xiaomi_pay_unselected_background", drawableType, packName);
        drawable.gr_progress_black       = resource.getIdentifier("gr_progress_black", drawableType, packName);

        // gr_progress_black_ring is a separate resource from gr_progress_black above and needs its
        // own name in the package.
        drawable.gr_progress_black_ring       = resource.getIdentifier("gr_progress_black_ring", drawableType, packName);
        drawable.gr_toolbar_normalbtn_right       = resource.getIdentifier("gr_toolbar_normalbtn_right", drawableType, packName);
        drawable.gr_toolbar_normalbtn_left       = resource.getIdentifier("gr_toolbar_normalbtn_left", drawableType, packName);
        drawable.gr_toolbar_normalbtn       = resource.getIdentifier("gr_toolbar_normalbtn", drawableType, packName);
        drawable.gr_msg_notice             = resource.getIdentifier("gr_msg_notice", drawableType, packName);
        drawable.gr_msg_notice_already    = resource.getIdentifier("gr_msg_notice_already", drawableType, packName);
        // floatview_msg, homepage_check and msg_check carry no gr_ prefix and are looked up under
        // exactly these bare names.
        drawable.floatview_msg    = resource.getIdentifier("floatview_msg", drawableType, packName);
        drawable.gr_floatview_msg_check    = resource.getIdentifier("gr_floatview_msg_check", drawableType, packName);
        drawable.homepage_check    = resource.getIdentifier("homepage_check", drawableType, packName);
        drawable.msg_check    = resource.getIdentifier("msg_check", drawableType, packName);

        drawable.gr_already_gotomsg   = resource.getIdentifier("gr_already_gotomsg", drawableType, packName);
        drawable.gr_gotomsg   = resource.getIdentifier("gr_gotomsg", drawableType, packName);
        drawable.gr_game_error_bg   = resource.getIdentifier("gr_game_error_bg", drawableType, packName);
        drawable.gr_game_face       = resource.getIdentifier("gr_game_face", drawableType, packName);
        // Each drawable line here is independent; the order of lines has no effect because every
        // field is assigned by name.
        drawable.gr_input_bg        = resource.getIdentifier("gr_input_bg", drawableType, packName);
        drawable.gr_login_dropdown_icon = resource.getIdentifier("gr_login_dropdown_icon", drawableType, packName);
        drawable.gr_login_to_register_selector = resource.getIdentifier("gr_login_to_register_selector", drawableType, packName);
        drawable.gr_progress_large = resource.getIdentifier("gr_progress_large", drawableType, packName);
        drawable.gr_history_dropdown_select = resource.getIdentifier("gr_history_dropdown_select", drawableType, packName);
        drawable.gr_history_dropdown_user   = resource.getIdentifier("gr_history_dropdown_user", drawableType, packName);
        drawable.gr_login_bg                = resource.getIdentifier("gr_login_bg", drawableType, packName);
        drawable.gr_login_logo              = resource.getIdentifier("gr_login_logo", drawableType, packName);
        drawable.gr_login_logo_tab          = resource.getIdentifier("gr_login_logo_tab", drawableType, packName);
        drawable.gr_login_remote            = resource.getIdentifier("gr_login_remote", drawableType, packName);
        drawable.gr_pay_content_bg          = resource.getIdentifier("gr_pay_content_bg", drawableType, packName);
        drawable.gr_login_default_del       = resource.getIdentifier("gr_login_default_del", drawableType, packName);
        drawable.gr_progressdialog_bg       = resource.getIdentifier("gr_progressdialog_bg", drawableType, packName);
        drawable.gr_progressdialog_icon     = resource.getIdentifier("gr_progressdialog_icon", drawableType, packName);
        drawable.gr_bbs_logo                = resource.getIdentifier("gr_bbs_logo", drawableType, packName);
        drawable.gr_password                = resource.getIdentifier("gr_password", drawableType, packName);
        drawable.gr_pop_back                = resource.getIdentifier("gr_pop_back", drawableType, packName);
        drawable.gr_alipay_land             = resource.getIdentifier("gr_alipay_land", drawableType, packName);
        drawable.gr_alipay_port             = resource.getIdentifier("gr_alipay_port", drawableType, packName);
        drawable.gr_demo_u16_original             = resource.getIdentifier("gr_demo_u16_original", drawableType, packName);
        drawable.gr_checkbox_true             = resource.getIdentifier("gr_checkbox_true", drawableType, packName);
        drawable.gr_checkbox_false             = resource.getIdentifier("gr_checkbox_false", drawableType, packName);
        drawable.gr_checkbox_autologin             = resource.getIdentifier("gr_checkbox_autologin", drawableType, packName);

        // Layout IDs for inflation. Several names here, such as gr_network_error,
        // gr_online_service, gr_version_update, gr_web_recharge and gr_black, also occur as
        // string, id or color resources, and each resolves separately by its type.
        layout.gr_network_error    = resource.getIdentifier("gr_network_error", layoutleType, packName);
        layout.gr_pay_intercept    = resource.getIdentifier("gr_pay_intercept", layoutleType, packName);
        layout.gr_pay_intercept_ysdk    = resource.getIdentifier("gr_pay_intercept_ysdk", layoutleType, packName);
        layout.gr_progressdialog   = resource.getIdentifier("gr_progressdialog", layoutleType, packName);
        layout.gr_title_bar        = resource.getIdentifier("gr_title_bar", layoutleType, packName);
        layout.gr_version_update        = resource.getIdentifier("gr_version_update", layoutleType, packName);
        layout.gr_online_service        = resource.getIdentifier("gr_online_service", layoutleType, packName);
        layout.gr_service_floatwindow        = resource.getIdentifier("gr_service_floatwindow", layoutleType, packName);
        layout.gr_gamenotice        = resource.getIdentifier("gr_gamenotice", layoutleType, packName);
        layout.gr_web_recharge        = resource.getIdentifier("gr_web_recharge", layoutleType, packName);
        layout.gr_exit_fragment        = resource.getIdentifier("gr_exit_fragment", layoutleType, packName);
        layout.gr_tip_dialogfragment        = resource.getIdentifier("gr_tip_dialogfragment", layoutleType, packName);
        // gr_black here is the layout; the color of the same name was assigned in the color block
        // and holds a different ID.
        layout.gr_bindingphone        = resource.getIdentifier("gr_bindingphone", layoutleType, packName);
        layout.gr_black        = resource.getIdentifier("gr_black", layoutleType, packName);
        layout.gr_pay_frame_solsavio       = resource.getIdentifier("gr_pay_frame_solsavio", layoutleType, packName);
        layout.gr_cash                  = resource.getIdentifier("gr_cash", layoutleType, packName);

        // View IDs, resolved separately from the layout of the same name gr_online_service set in
        // the layout block above.
        id.gr_online_service       = resource.getIdentifier("gr_online_service", idType, packName);
        id.gr_dialog_title_bar_button_left       = resource.getIdentifier("gr_dialog_title_bar_button_left", idType, packName);
        id.gr_dialog_title_bar_button_right       = resource.getIdentifier("gr_dialog_title_bar_button_right", idType, packName);
        id.gr_dialog_title_bar_button              = resource.getIdentifier("gr_dialog_title_bar_button", idType, packName);
        id.gr_solsavio_dialog_title_bar_titletext     = resource.getIdentifier("gr_solsavio_dialog_title_bar_titletext", idType, packName);
        id.gr_solsavio_dialog_title_bar_button_close = resource.getIdentifier("gr_solsavio_dialog_title_bar_button_close", idType, packName);
        id.gr_webview_online_service       = resource.getIdentifier("gr_webview_online_service", idType, packName);
        id.gr_online_close_btn       = resource.getIdentifier("gr_online_close_btn", idType, packName);
        id.gr_topbar       = resource.getIdentifier("gr_topbar", idType, packName);
        id.gr_titlepanel       = resource.getIdentifier("gr_titlepanel", idType, packName);
        id.gr_content       = resource.getIdentifier("gr_content", idType, packName);
        id.gr_webview_title_bar    = resource.getIdentifier("gr_webview_title_bar", idType, packName);
        id.gr_game_main    = resource.getIdentifier("gr_game_main", idType, packName);
        id.gr_web_load_progress = resource.getIdentifier("gr_web_load_progress", idType, packName);
        id.gr_game_error_layout = resource.getIdentifier("gr_game_error_layout", idType, packName);
        id.gr_error_image       = resource.getIdentifier("gr_error_image", idType, packName);
        id.gr_error_desc        = resource.getIdentifier("gr_error_desc", idType, packName);
        id.img_floatwindows = resource.getIdentifier("img_floatwindows", idType, packName);
        id.gr_web_recharge_layout = resource.getIdentifier("gr_web_recharge_layout", idType, packName);
        id.gr_web_recharge_close = resource.getIdentifier("gr_web_recharge_close", idType, packName);
        // The field and the resource differ in name: the field is gr_pay_intercept_okButtom while
        // the lookup uses gr_pay_intercept_ok, so the literal must follow the view ID in the
        // layout, not the field name.
        id.gr_pay_intercept_okButtom = resource.getIdentifier("gr_pay_intercept_ok", idType, packName);
        id.gr_pay_intercept_msg = resource.getIdentifier("gr_pay_intercept_msg", idType, packName);
        id.gr_title_bar_button_left = resource.getIdentifier("gr_title_bar_button_left", idType, packName);
        id.gr_title_bar_title = resource.getIdentifier("gr_title_bar_title", idType, packName);
        id.gr_title_bar_progressbar = resource.getIdentifier("gr_title_bar_progressbar", idType, packName);
        // The gr_title_*_id names are a different set from the gr_title_bar_* IDs above; both sets
        // are looked up, and each field is 0 unless its exact name exists.
        id.gr_title_left_btn_id = resource.getIdentifier("gr_title_left_btn_id", idType, packName);
        id.gr_title_progress_bar_id = resource.getIdentifier("gr_title_progress_bar_id", idType, packName);
        id.gr_title_right_btn_id = resource.getIdentifier("gr_title_right_btn_id", idType, packName);
        id.gr_title_txt_id = resource.getIdentifier("gr_title_txt_id", idType, packName);
        id.gr_webview_goForward = resource.getIdentifier("gr_webview_goForward", idType, packName);
        id.gr_webview_goBack = resource.getIdentifier("gr_webview_goBack", idType, packName);
        id.gr_webview_control = resource.getIdentifier("gr_webview_control", idType, packName);
        id.gr_frame_service_tel = resource.getIdentifier("gr_frame_service_tel", idType, packName);
        id.gr_webview_layout = resource.getIdentifier("gr_webview_layout", idType, packName);
        id.gr_title = resource.getIdentifier("gr_title", idType, packName);
        // gr_version_update is both a layout and a view ID; this line stores the view ID.
        id.gr_version_update = resource.getIdentifier("gr_version_update", idType, packName);
        id.gr_progress_tip = resource.getIdentifier("gr_progress_tip", idType, packName);
        id.gr_time = resource.getIdentifier("gr_time", idType, packName);
        id.gr_img_gamenotife = resource.getIdentifier("gr_img_gamenotife", idType, packName);
        id.gr_img_closegamenotice = resource.getIdentifier("gr_img_closegamenotice", idType, packName);
        id.gr_tv_notify_percentum = resource.getIdentifier("gr_tv_notify_percentum", idType, packName);
        id.gr_pb_notify = resource.getIdentifier("gr_pb_notify", idType, packName);
        id.gr_tv_notify_apkname = resource.getIdentifier("gr_tv_notify_apkname", idType, packName);
        id.gr_tv_notify_apklength = resource.getIdentifier("gr_tv_notify_apklength", idType, packName);
        id.gr_tv_notify_speed = resource.getIdentifier("gr_tv_notify_speed", idType, packName);
        id.gr_img_notify_gameicon = resource.getIdentifier("gr_img_notify_gameicon", idType, packName);
        id.gr_web_recharge = resource.getIdentifier("gr_web_recharge", idType, packName);

        id.gr_webview_alipay_hint = resource.getIdentifier("gr_webview_alipay_hint", idType, packName);

        // The gr_contorl_center_ literals must match the view IDs character for character,
        // spelling included, or the lookups return 0.
        id.gr_contorl_center_promtlayout = resource.getIdentifier("gr_contorl_center_promtlayout", idType, packName);
        id.gr_contorl_center_inputlayout = resource.getIdentifier("gr_contorl_center_inputlayout", idType, packName);
        id.gr_contorl_center_clauselayout = resource.getIdentifier("gr_contorl_center_clauselayout", idType, packName);
        id.gr_contorl_center_buttomlayout = resource.getIdentifier("gr_contorl_center_buttomlayout", idType, packName);
        // gr_titlebar is a different name from the gr_title_bar layout and from the gr_topbar ID;
        // each is resolved on its own.
        id.gr_titlebar = resource.getIdentifier("gr_titlebar", idType, packName);
        id.gr_exit_sure = resource.getIdentifier("gr_exit_sure", idType, packName);
        id.gr_exit_cencal = resource.getIdentifier("gr_exit_cencal", idType, packName);
        id.gr_bindingphone_phone_edit = resource.getIdentifier("gr_bindingphone_phone_edit", idType, packName);
        id.gr_bindingphone_code_edit = resource.getIdentifier("gr_bindingphone_code_edit", idType, packName);
        id.gr_bindingphone_phone_Btn = resource.getIdentifier("gr_bindingphone_phone_Btn", idType, packName);
        id.gr_bindingphone_code_btn = resource.getIdentifier("gr_bindingphone_code_btn", idType, packName);
        id.gr_pay_solsavio_layout_wechat = resource.getIdentifier("gr_pay_solsavio_layout_wechat", idType, packName);
        id.gr_pay_solsavio_layout_alipay = resource.getIdentifier("gr_pay_solsavio_layout_alipay", idType, packName);
        id.gr_pay_paymoney_solsavio = resource.getIdentifier("gr_pay_paymoney_solsavio", idType, packName);
        id.gr_pay_gamename_solsavio = resource.getIdentifier("gr_pay_gamename_solsavio", idType, packName);
        id.gr_pay_rolename_solsavio = resource.getIdentifier("gr_pay_rolename_solsavio", idType, packName);
        id.gr_pay_solsavio_kf_phone = resource.getIdentifier("gr_pay_solsavio_kf_phone", idType, packName);
        id.gr_pay_sdkversion = resource.getIdentifier("gr_pay_sdkversion", idType, packName);
        // The _discount IDs name separate views from the plain pay layout IDs above and resolve
        // independently.
        id.gr_pay_solsavio_layout_wechat_discount = resource.getIdentifier("gr_pay_solsavio_layout_wechat_discount", idType, packName);
        id.gr_pay_solsavio_layout_alipay_discount = resource.getIdentifier("gr_pay_solsavio_layout_alipay_discount", idType, packName);
        id.gr_cash_bindingphone = resource.getIdentifier("gr_cash_bindingphone", idType, packName);
        id.gr_cash_code_edit = resource.getIdentifier("gr_cash_code_edit", idType, packName);
        id.gr_cash_code_btn = resource.getIdentifier("gr_cash_code_btn", idType, packName);
        // Any ID added to the id class needs a matching line in this block; otherwise that field
        // keeps 0.
        id.gr_comfirn_cash_code_btn = resource.getIdentifier("gr_comfirn_cash_code_btn", idType, packName);
    }

    /**
     * String resource IDs. The values are ints, not text: pass one to getString or getText to get
     * the text, and expect 0 for any name init did not find.
     */
    public static final class string {
        public static int gr_img_desc;
        public static int gr_network_error;
        public static int gr_input_form_error;
        public static int gr_is_logining;
        public static int gr_register_success;
        public static int gr_is_registering;
        public static int gr_error_parameters;
        public static int gr_password_null;
        public static int gr_grAcount_check;
        public static int gr_error_input;
        public static int gr_progress_wait;
        public static int gr_fcm_title;
        public static int gr_changepwd_title;
        public static int gr_personal_center_bindphone;
        public static int gr_phoneandqq;
        public static int gr_show_cancel;
        public static int gr_show_ensure;
        public static int gr_title_back;
        public static int gr_title_help;
        public static int gr_title_exit;
        public static int gr_important_update;
        public static int gr_version_force_normal_2;
        public static int gr_version_force_normal;
        public static int gr_version_intro_normal_2;
        public static int gr_version_intro_normal;
        public static int gr_update_tip;
        public static int gr_update_now;
        public static int gr_cancel;
        public static int gr_app_download_progress_1;
        public static int gr_app_download_progress_2;
        public static int gr_app_download_progress_3;
        public static int gr_version_update_download_percent;
        /**
         * Declaration order differs from the order in init; only the names matter, since each
         * field is assigned by name.
         */
        public static int gr_downapp_finish_instant;
        public static int gr_downapp_install_confirm_title;
        public static int gr_instant;
        public static int gr_version_update_loaded;
        public static int gr_version_update_loading;
        public static int gr_version_download_progress;
        public static int gr_version_download_progress_2;
        public static int gr_operation_frequently;
        public static int gr_personal_center_bindphone_no;
        public static int gr_network_none;
        public static int gr_network_wifi;
        public static int gr_network_2g;
        public static int gr_network_3g;
        public static int gr_network_4g;
        public static int gr_network_mobile;
        /**
         * Set from the unprefixed app_name resource, unlike the gr_ strings around it.
         */
        public static int app_name;

    }

    /**
     * Style and theme IDs, usable wherever a style resource ID is expected, such as a theme
     * argument.
     */
    public static final class style {

        public static int gr_AppTheme;
        public static int gr_LoginDialog;
        public static int gr_LoginDialog_red;
        public static int gr_TipDialog;
        public static int gr_PayDialog_ysdk;
        public static int gr_PayDialog_vivo;
        /**
         * Despite the anim-like names, gr_dialogWindowAnim and gr_popwindow_anim_style are filled
         * by style lookups.
         */
        public static int gr_dialogWindowAnim;
        public static int gr_login_input_area;
        public static int gr_pay_outer_area;
        public static int gr_pay_inner_area;
        public static int gr_title_text_style;
        public static int gr_title_btn_text_style;
        public static int gr_content_text_style;
        public static int gr_pay_text_clause;
        public static int gr_pay_text_yellow;
        public static int gr_pay_text_yellow_more;
        public static int gr_option_edittext_style;
        public static int gr_option_textview_style;
        public static int gr_option_margin_style;
        public static int gr_option_item_margin_style;
        public static int gr_pay_choice_view_style;
        public static int gr_popwindow_anim_style;
    }

    /**
     * Animation resource IDs; only the login animation is held here.
     */
    public static final class anim {
        public static int gr_login_anim;
    }

    /**
     * Color resource IDs; resolve with getColor before use.
     */
    public static final class color {
        public static int gr_white;
        public static int gr_black;
        public static int gr_progress_text;

    }

    /**
     * Dimension resource IDs; a pixel value needs a call through Resources.
     */
    public static final class dimen {
        public static int gr_margin_size;
        public static int gr_option_item_marginLeft;
        public static int gr_register_agreement_text_size;
        public static int gr_portrait_add_text_size;
        public static int gr_option_margin_top;
        public static int gr_pay_tip_text_size;
        public static int gr_platform_image_size;
        /**
         * gr_20 holds a resource ID like its neighbours, not the number 20.
         */
        public static int gr_20;

    }

    /**
     * Drawable resource IDs; each stays 0 when its name is missing from the package.
     */
    public static final class drawable {

        public static int gr_pay_select_true_vivo;
        public static int gr_pay_select_false_vivo;
        public static int gr_pay_select_true_oppo;
        public static int gr_pay_select_false_oppo;
        public static int gr_pay_select_true_huawei;
        public static int gr_pay_select_false_huawei;
        //小米充值方式的背景图
        public static int gr_xiaomi_pay_select_background;
        public static int gr_xiaomi_pay_unselected_background;
        //进度条图像
        public static int gr_progress_black;
        public static int gr_progress_black_ring;
        //按钮图例
        public static int gr_toolbar_normalbtn_right;
        public static int gr_toolbar_normalbtn_left;
        public static int gr_toolbar_normalbtn;
        //公告提醒
        public static int gr_msg_notice;
        public static int gr_msg_notice_already;
        //悬浮button
        public static int floatview_msg;
        public static int gr_floatview_msg_check;
        public static int homepage_check;
        public static int msg_check;
        public static int gr_already_gotomsg;
        public static int gr_gotomsg;
        /**
         * gr_game_face and gr_game_error_bg are declared in the reverse of their order in init,
         * which is harmless because assignment is by name.
         */
        public static int gr_game_face;
        public static int gr_game_error_bg;
        public static int gr_input_bg;
        public static int gr_login_dropdown_icon;
        public static int gr_login_to_register_selector;
        public static int gr_progress_large;
        public static int gr_history_dropdown_select;
        public static int gr_history_dropdown_user;
        public static int gr_login_bg;
        public static int gr_login_logo;
        public static int gr_login_logo_tab;
        public static int gr_login_remote;
        public static int gr_pay_content_bg;
        public static int gr_login_default_del;
        public static int gr_progressdialog_bg;
        public static int gr_progressdialog_icon;
        public static int gr_bbs_logo;
        public static int gr_password;
        public static int gr_pop_back;
        public static int gr_alipay_land;
        public static int gr_alipay_port;
        public static int gr_demo_u16_original;
        public static int gr_checkbox_true;
        public static int gr_checkbox_false;
        public static int gr_checkbox_autologin;

    }

    /**
     * Layout IDs for inflation; inflating from ID 0 throws Resources.NotFoundException, so a
     * missing layout fails at the first inflate.
     */
    public static final class layout {
        public static int gr_network_error;
        public static int gr_pay_intercept;
        public static int gr_pay_intercept_ysdk;
        public static int gr_progressdialog;
        public static int gr_title_bar;
        public static int gr_version_update;
        public static int gr_online_service;
        public static int gr_service_floatwindow;
        public static int gr_gamenotice;
        public static int gr_web_recharge;
        public static int gr_exit_fragment;
        public static int gr_tip_dialogfragment;
        public static int gr_bindingphone;
        public static int gr_black;
        public static int gr_pay_frame_solsavio;
        public static int gr_cash;

    }

    /**
     * View IDs to look up in an inflated hierarchy; findViewById returns null when no view carries
     * the given ID.
     */
    public static final class id {

        /**
         * Filled from the resource named gr_pay_intercept_ok, not from a resource matching this
         * field's name.
         */
        public static int gr_pay_intercept_okButtom;
        public static int gr_pay_intercept_msg;
        public static int gr_online_service;
        public static int gr_dialog_title_bar_button_left;
        public static int gr_dialog_title_bar_button_right;
        public static int gr_dialog_title_bar_button;
        public static int gr_solsavio_dialog_title_bar_titletext;
        public static int gr_solsavio_dialog_title_bar_button_close;
        public static int gr_webview_online_service;
        public static int gr_online_close_btn;
        public static int gr_topbar;
        public static int gr_titlepanel;
        public static int gr_content;
        public static int gr_webview_title_bar;
        public static int gr_game_main;
        public static int gr_web_load_progress;
        public static int gr_game_error_layout;
        public static int gr_error_image;
        public static int gr_error_desc;
        /**
         * img_floatwindows has no gr_ prefix and is looked up under that bare name.
         */
        public static int img_floatwindows;
        public static int gr_web_recharge_layout;
        public static int gr_web_recharge_close;
        public static int gr_web_recharge;
        public static int gr_title_bar_button_left;
        public static int gr_title_bar_title;
        public static int gr_title_bar_progressbar;
        public static int gr_title_left_btn_id;
        public static int gr_title_progress_bar_id;
        public static int gr_title_right_btn_id;
        public static int gr_title_txt_id;
        public static int gr_webview_goForward;
        public static int gr_webview_goBack;
        public static int gr_webview_control;
        public static int gr_frame_service_tel;
        public static int gr_webview_layout;
        public static int gr_title;
        public static int gr_version_update;
        public static int gr_progress_tip;
        public static int gr_time;
        public static int gr_img_gamenotife;
        public static int gr_img_closegamenotice;
        public static int gr_tv_notify_percentum;
        public static int gr_pb_notify;
        public static int gr_tv_notify_apkname;
        public static int gr_tv_notify_apklength;
        public static int gr_tv_notify_speed;
        public static int gr_img_notify_gameicon;

        public static int gr_webview_alipay_hint;

        public static int gr_contorl_center_promtlayout;
        public static int gr_contorl_center_inputlayout;
        public static int gr_contorl_center_clauselayout;
        public static int gr_contorl_center_buttomlayout;

        public static int gr_titlebar;
        public static int gr_exit_sure;
        public static int gr_exit_cencal;
        public static int gr_bindingphone_phone_edit;
        public static int gr_bindingphone_code_edit;
        public static int gr_bindingphone_phone_Btn;
        public static int gr_bindingphone_code_btn;
        public static int gr_pay_solsavio_layout_wechat;
        public static int gr_pay_solsavio_layout_alipay;
        public static int gr_pay_paymoney_solsavio;
        public static int gr_pay_gamename_solsavio;
        public static int gr_pay_rolename_solsavio;
        public static int gr_pay_solsavio_kf_phone;
        public static int gr_pay_sdkversion;
        public static int gr_pay_solsavio_layout_wechat_discount;
        public static int gr_pay_solsavio_layout_alipay_discount;
        public static int gr_cash_bindingphone;
        public static int gr_cash_code_edit;
        public static int gr_cash_code_btn;
        public static int gr_comfirn_cash_code_btn;
    }

    /**
     * An attribute array with its index constants, in the form Android uses for declare-styleable
     * data. These values are set by their own initializers; init does not touch this class.
     */
    public static final class styleable {

        /**
         * Indexes into the array below: 0 selects the corner radius attribute and 1 the custom
         * background, matching their positions. A TypedArray obtained with that array keeps the
         * same order, so index 1 returns the value given for gr_custom_background.
         */
        public static final int GrRoundBGRelativeLayout_gr_corner_radius = 0;
        public static final int GrRoundBGRelativeLayout_gr_custom_background = 1;
        /**
         * Built once, when the styleable class is first initialized, by copying the values the two
         * attr fields hold at that moment; assigning the attr fields afterwards does not change
         * the array. Its order must match the index constants above.
         */
        public static final int[] GrRoundBGRelativeLayout = {
                attr.gr_corner_radius, attr.gr_custom_background
        };

    }

    /**
     * Attribute IDs that feed the styleable array. init has no lookup for them, so without an
     * assignment each holds Java's default 0.
     */
    public static final class attr {
        public static int gr_corner_radius;

        public static int gr_custom_background;
    }
}
