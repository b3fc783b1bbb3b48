package com.obdelio.loanscards;

public final class R {

    private R() {}

    public static final class color {

        public static final int black = 0x7f020002;

        public static final int purple_200 = 0x7f020005;

        public static final int purple_500 = 0x7f020006;

        public static final int purple_700 = 0x7f020007;

        public static final int teal_200 = 0x7f020008;

        public static final int teal_700 = 0x7f020009;

        public static final int white = 0x7f02000c;

        private color() {
        }
    }

    public static final class drawable {

        public static final int ic_arrow_back = 0x7f040003;

        public static final int ic_arrow_down = 0x7f040004;

        public static final int ic_calendar = 0x7f040005;

        public static final int ic_cashback = 0x7f040006;

        public static final int ic_check = 0x7f040007;

        public static final int ic_close = 0x7f040008;

        public static final int ic_group_briefcase = 0x7f040009;

        public static final int ic_info = 0x7f04000a;

        public static final int ic_launcher_background = 0x7f04000b;

        public static final int ic_launcher_foreground = 0x7f04000c;

        public static final int ic_money = 0x7f04000d;

        public static final int ic_percent = 0x7f04000e;

        public static final int ic_star = 0x7f04000f;

        public static final int ic_wallet = 0x7f040010;

        private drawable() {
        }
    }

    public static final class mipmap {

        public static final int ic_launcher = 0x7f080000;

        public static final int ic_launcher_foreground = 0x7f080001;

        public static final int ic_launcher_round = 0x7f080002;

        private mipmap() {
        }
    }

    public static final class string {

        public static final int app_name = 0x7f0a0001;

        public static final int arrange_on_the_website = 0x7f0a0002;

        public static final int big_limit = 0x7f0a0003;

        public static final int cashback = 0x7f0a0004;

        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f0a0008;

        public static final int country = 0x7f0a000a;

        public static final int credit_limit = 0x7f0a000b;

        public static final int default_web_client_id = 0x7f0a000e;

        public static final int free = 0x7f0a0012;

        public static final int free_service = 0x7f0a0013;

        public static final int gcm_defaultSenderId = 0x7f0a0014;

        public static final int google_api_key = 0x7f0a0015;

        public static final int google_app_id = 0x7f0a0016;

        public static final int google_crash_reporting_api_key = 0x7f0a0017;

        public static final int google_storage_bucket = 0x7f0a0018;

        public static final int limit = 0x7f0a001b;

        public static final int limit_val = 0x7f0a001c;

        public static final int loans_cards = 0x7f0a001d;

        public static final int minimum_payment = 0x7f0a001e;

        public static final int minimum_payment_val = 0x7f0a001f;

        public static final int period_without_percent = 0x7f0a0024;

        public static final int project_id = 0x7f0a0025;

        public static final int rate = 0x7f0a0028;

        public static final int rate_val = 0x7f0a0029;

        public static final int rating_filter = 0x7f0a002a;

        public static final int service = 0x7f0a002c;

        public static final int with_cash_back = 0x7f0a0030;

        public static final int without_percent = 0x7f0a0031;

        public static final int without_percent_main_val = 0x7f0a0032;

        public static final int without_percent_val = 0x7f0a0033;

        private string() {
        }
    }

    public static final class style {

        public static final int Theme_LoansCards = 0x7f0b0008;

        private style() {
        }
    }

    public static final class xml {

        public static final int backup_rules = 0x7f0d0000;

        public static final int data_extraction_rules = 0x7f0d0001;

        private xml() {
        }
    }
}
