package com.ss.union.game.sdk.pay;

/**
 * 资源文件索引类
 */
public final class R {
	private R() {
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int lg_pay_back = 2131231175;
		public static final int lg_pay_close = 2131231176;
		public static final int lg_pay_loading_fail = 2131231185;
		public static final int lg_pay_progress_bar = 2131231186;
		public static final int lg_pay_1_e5e5e5_ffffff_6 = 2131231174;
		public static final int lg_pay_ffca00_6 = 2131231177;
		public static final int lg_pay_ffffff_10 = 2131231178;
		public static final int lg_pay_radiobutton_check = 2131231187;
		public static final int lg_pay_radiobutton_uncheck = 2131231188;
		public static final int lg_bg_pay_reload = 2131231085;

		public static final int lg_pay_galaxy_cc000000_8 = 2131231179;
		public static final int lg_pay_galaxy_choose_radionbutton = 2131231180;
		public static final int lg_pay_galaxy_confirm_payment_ffca00_6 = 2131231181;
		public static final int lg_pay_galaxy_ffffff_12 = 2131231182;
		public static final int lg_pay_galaxy_toast_fail_image = 2131231183;
		public static final int lg_pay_galaxy_toast_onpay_image = 2131231184;
	}

	public static final class id {
		private id() {
		}

		public static final int lg_pay_head_container = 2131362831;
		public static final int lg_pay_head_back = 2131362830;
		public static final int lg_pay_head_title = 2131362832;
		public static final int lg_pay_web_view = 2131362841;
		public static final int lg_pay_loading_fail_container = 2131362833;
		public static final int lg_pay_loading_fail_reload = 2131362834;
		public static final int lg_pay_progress_bar = 2131362836;

		public static final int lg_pay_tips_for_unnamed_close = 2131362838;
		public static final int lg_pay_tips_for_unnamed_content = 2131362839;
		public static final int lg_pay_tips_for_unnamed_cancel = 2131362837;
		public static final int lg_pay_tips_for_unnamed_go = 2131362840;
		public static final int lg_pay_failed_tips_for_young_close = 2131362822;
		public static final int lg_pay_failed_tips_for_young_go = 2131362823;

		public static final int lg_pay_galaxy = 2131362824;
		public static final int lg_pay_galaxy_radiogroup = 2131362829;
		public static final int lg_pay_galaxy_radiobutton = 2131362828;
		public static final int lg_pay_galaxy_choose_pay_mode = 2131362825;
		public static final int lg_pay_other_radiobutton = 2131362835;
		public static final int lg_pay_galaxy_close = 2131362826;
		public static final int lg_pay_galaxy_exchange_or_pay_btn = 2131362827;

		public static final int lg_pag_galaxy_toast_textview = 2131362821;
		public static final int lg_user_feedback_submit_result_toast_icon = 2131362945;
		public static final int lg_user_feedback_submit_result_toast_content = 2131362944;

		public static final int id_lg_pay_root = 2131361973;
	}

	public static final class layout {
		private layout() {
		}

		public static final int lg_fragment_pay = 2131558632;
		public static final int lg_pay_tips_for_unnamed = 2131558658;
		public static final int lg_pay_failed_tips_for_young = 2131558654;

		public static final int lg_pay_galaxy_toast_fail = 2131558655;
		public static final int lg_pay_galaxy_toast_onpay = 2131558656;
		public static final int lg_pay_galaxy_toast_pay_success = 2131558657;

		public static final int lg_fragment_galaxy_pay = 2131558627;
	}

	public static final class string {
		private string() {
		}

		public static final int lg_pay_reload = 2131755252;

		public static final int lg_pay_loading_fail = 2131755251;

		public static final int lg_pay_galaxy_confirm_payment = 2131755244;
		public static final int lg_pay_galaxy_exchange_right_now = 2131755245;
		public static final int lg_pay_galaxy_other_pay_mode = 2131755246;
		public static final int lg_pay_galaxy_choose_pay_mode = 2131755243;
		public static final int lg_pay_galaxy_toast_onpay = 2131755248;
		public static final int lg_pay_galaxy_toast_fail = 2131755247;
		public static final int lg_pay_galaxy_toast_success = 2131755249;
	}
}
