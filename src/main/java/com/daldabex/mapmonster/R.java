package com.daldabex.mapmonster;

/** Auto-generated resource class. Do not modify. */
public final class R {
	
	public R(){};

	/** Resource integers. Accessed from R.integer */
	public static final class integer {
		public static final int abc_config_activityDefaultDur = 0x7f0b0000;
		public static final int abc_config_activityShortDur = 0x7f0b0001;
		public static final int abc_max_action_buttons = 0x7f0b0002;
		public static final int default_circle_indicator_orientation = 0x7f0b0003;
		public static final int default_title_indicator_footer_indicator_style = 0x7f0b0004;
		public static final int default_title_indicator_line_position = 0x7f0b0005;
		public static final int default_underline_indicator_fade_delay = 0x7f0b0006;
		public static final int default_underline_indicator_fade_length = 0x7f0b0007;
		public static final int google_play_services_version = 0x7f0b0008;
	}

	/** Resource layouts. Accessed from R.layout */
	public static final class layout {
		public static final int abc_action_bar_title_item = 0x7f030000;
		public static final int abc_action_bar_up_container = 0x7f030001;
		public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
		public static final int abc_action_menu_item_layout = 0x7f030003;
		public static final int abc_action_menu_layout = 0x7f030004;
		public static final int abc_action_mode_bar = 0x7f030005;
		public static final int abc_action_mode_close_item_material = 0x7f030006;
		public static final int abc_activity_chooser_view = 0x7f030007;
		public static final int abc_activity_chooser_view_list_item = 0x7f030008;
		public static final int abc_expanded_menu_layout = 0x7f030009;
		public static final int abc_list_menu_item_checkbox = 0x7f03000a;
		public static final int abc_list_menu_item_icon = 0x7f03000b;
		public static final int abc_list_menu_item_layout = 0x7f03000c;
		public static final int abc_list_menu_item_radio = 0x7f03000d;
		public static final int abc_popup_menu_item_layout = 0x7f03000e;
		public static final int abc_screen_content_include = 0x7f03000f;
		public static final int abc_screen_simple = 0x7f030010;
		public static final int abc_screen_simple_overlay_action_mode = 0x7f030011;
		public static final int abc_screen_toolbar = 0x7f030012;
		public static final int abc_search_dropdown_item_icons_2line = 0x7f030013;
		public static final int abc_search_view = 0x7f030014;
		public static final int abc_simple_dropdown_hint = 0x7f030015;
		public static final int activity_details_layout = 0x7f030016;
		public static final int activity_download = 0x7f030017;
		public static final int activity_how_to_layout = 0x7f030018;
		public static final int activity_main_layout = 0x7f030019;
		public static final int activity_promotion = 0x7f03001a;
		public static final int activity_search_list = 0x7f03001b;
		public static final int activity_splash = 0x7f03001c;
		public static final int fragment_popular_recent_list = 0x7f03001d;
		public static final int fw_pagination_layout = 0x7f03001e;
		public static final int fw_progress_indicator = 0x7f03001f;
		public static final int md_dialog = 0x7f030020;
		public static final int md_listitem = 0x7f030021;
		public static final int md_listitem_multichoice = 0x7f030022;
		public static final int md_listitem_singlechoice = 0x7f030023;
		public static final int row_app_promotion = 0x7f030024;
		public static final int row_bt_download = 0x7f030025;
		public static final int row_image_layout = 0x7f030026;
		public static final int row_list_items_layout = 0x7f030027;
		public static final int show_categories_item = 0x7f030028;
		public static final int support_simple_spinner_dropdown_item = 0x7f030029;
		public static final int tab = 0x7f03002a;
	}

	/** Resource menu. Accessed from R.menu */
	public static final class menu {
		public static final int activity_menu = 0x7f0e0000;
		public static final int main_menu = 0x7f0e0001;
		public static final int search = 0x7f0e0002;
		public static final int search_sort = 0x7f0e0003;
		public static final int settings_menu = 0x7f0e0004;
	}

	/** Resource raw. Accessed from R.raw */
	public static final class raw {
		public static final int gtm_analytics = 0x7f060000;
	}

	/** Resource strings. Accessed from R.string */
	public static final class string {
		public static final int abc_action_bar_home_description = 0x7f0c0000;
		public static final int abc_action_bar_home_description_format = 0x7f0c0001;
		public static final int abc_action_bar_home_subtitle_description_format = 0x7f0c0002;
		public static final int abc_action_bar_up_description = 0x7f0c0003;
		public static final int abc_action_menu_overflow_description = 0x7f0c0004;
		public static final int abc_action_mode_done = 0x7f0c0005;
		public static final int abc_activity_chooser_view_see_all = 0x7f0c0006;
		public static final int abc_activitychooserview_choose_application = 0x7f0c0007;
		public static final int abc_searchview_description_clear = 0x7f0c0008;
		public static final int abc_searchview_description_query = 0x7f0c0009;
		public static final int abc_searchview_description_search = 0x7f0c000a;
		public static final int abc_searchview_description_submit = 0x7f0c000b;
		public static final int abc_searchview_description_voice = 0x7f0c000c;
		public static final int abc_shareactionprovider_share_with = 0x7f0c000d;
		public static final int abc_shareactionprovider_share_with_application = 0x7f0c000e;
		public static final int abc_toolbar_collapse_description = 0x7f0c000f;
		public static final int accept = 0x7f0c0010;
		public static final int action_howto = 0x7f0c0011;
		public static final int action_more_apps = 0x7f0c0012;
		public static final int action_rate = 0x7f0c0013;
		public static final int action_search_hint = 0x7f0c0014;
		public static final int action_settings = 0x7f0c0015;
		public static final int action_share = 0x7f0c0016;
		public static final int app_name = 0x7f0c0017;
		public static final int arrow_left = 0x7f0c0018;
		public static final int arrow_right = 0x7f0c0019;
		public static final int common_android_wear_notification_needs_update_text = 0x7f0c001a;
		public static final int common_android_wear_update_text = 0x7f0c001b;
		public static final int common_android_wear_update_title = 0x7f0c001c;
		public static final int common_google_play_services_enable_button = 0x7f0c001d;
		public static final int common_google_play_services_enable_text = 0x7f0c001e;
		public static final int common_google_play_services_enable_title = 0x7f0c001f;
		public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f0c0020;
		public static final int common_google_play_services_install_button = 0x7f0c0021;
		public static final int common_google_play_services_install_text_phone = 0x7f0c0022;
		public static final int common_google_play_services_install_text_tablet = 0x7f0c0023;
		public static final int common_google_play_services_install_title = 0x7f0c0024;
		public static final int common_google_play_services_invalid_account_text = 0x7f0c0025;
		public static final int common_google_play_services_invalid_account_title = 0x7f0c0026;
		public static final int common_google_play_services_needs_enabling_title = 0x7f0c0027;
		public static final int common_google_play_services_network_error_text = 0x7f0c0028;
		public static final int common_google_play_services_network_error_title = 0x7f0c0029;
		public static final int common_google_play_services_notification_needs_installation_title = 0x7f0c002a;
		public static final int common_google_play_services_notification_needs_update_title = 0x7f0c002b;
		public static final int common_google_play_services_notification_ticker = 0x7f0c002c;
		public static final int common_google_play_services_sign_in_failed_text = 0x7f0c002d;
		public static final int common_google_play_services_sign_in_failed_title = 0x7f0c002e;
		public static final int common_google_play_services_unknown_issue = 0x7f0c002f;
		public static final int common_google_play_services_unsupported_text = 0x7f0c0030;
		public static final int common_google_play_services_unsupported_title = 0x7f0c0031;
		public static final int common_google_play_services_update_button = 0x7f0c0032;
		public static final int common_google_play_services_update_text = 0x7f0c0033;
		public static final int common_google_play_services_update_title = 0x7f0c0034;
		public static final int common_open_on_phone = 0x7f0c0035;
		public static final int common_signin_button_text = 0x7f0c0036;
		public static final int common_signin_button_text_long = 0x7f0c0037;
		public static final int commono_google_play_services_api_unavailable_text = 0x7f0c0038;
		public static final int create_calendar_message = 0x7f0c0039;
		public static final int create_calendar_title = 0x7f0c003a;
		public static final int decline = 0x7f0c003b;
		public static final int default_progressbar = 0x7f0c003c;
		public static final int download = 0x7f0c003d;
		public static final int error_msg = 0x7f0c003e;
		public static final int g_analytics_pid = 0x7f0c003f;
		public static final int guide_point = 0x7f0c0040;
		public static final int guide_point1 = 0x7f0c0041;
		public static final int guide_point2 = 0x7f0c0042;
		public static final int guide_point3 = 0x7f0c0043;
		public static final int guide_point4 = 0x7f0c0044;
		public static final int guide_point5 = 0x7f0c0045;
		public static final int guide_sublink1 = 0x7f0c0046;
		public static final int guide_sublink2 = 0x7f0c0047;
		public static final int hello_world = 0x7f0c0048;
		public static final int less = 0x7f0c0049;
		public static final int loading_data = 0x7f0c004a;
		public static final int manual_installation_guide = 0x7f0c004b;
		public static final int more = 0x7f0c004c;
		public static final int most_recent = 0x7f0c004d;
		public static final int popular = 0x7f0c004e;
		public static final int pub_id = 0x7f0c004f;
		public static final int retry = 0x7f0c0050;
		public static final int sad = 0x7f0c0051;
		public static final int sort = 0x7f0c0052;
		public static final int store_picture_message = 0x7f0c0053;
		public static final int store_picture_title = 0x7f0c0054;
		public static final int temp_string = 0x7f0c0055;
		public static final int wallet_buy_button_place_holder = 0x7f0c0056;
	}
}
