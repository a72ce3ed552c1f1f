package com.example.bmma;

public final class R {
    private R() {}

    public static final class color {

        public static int black=0x7f050021;

        public static int chartLine=0x7f050030;

        public static int gray=0x7f05005f;

        public static int lightGray=0x7f050062;

        public static int red=0x7f0502dc;

        public static int white=0x7f0502eb;

        private color() {}
    }

    public static final class dimen {

        public static int fab_margin=0x7f060090;

        private dimen() {}
    }

    public static final class drawable {

        public static int fade_red=0x7f070087;

        public static int ic_bmma_background=0x7f070089;

        public static int ic_launcher_background=0x7f070093;

        public static int ic_launcher_foreground=0x7f070094;

        public static int ic_menu_camera=0x7f070098;

        public static int ic_menu_db=0x7f070099;

        public static int ic_menu_download=0x7f07009a;

        public static int ic_menu_information=0x7f07009b;

        public static int ic_menu_search=0x7f07009c;

        public static int ic_security_black_64dp=0x7f0700a2;

        public static int ic_settings_white_24dp=0x7f0700a3;

        public static int ic_warning_black_64dp=0x7f0700a4;

        public static int side_nav_bar=0x7f0700ec;

        private drawable() {}
    }

    public static final class id {

        public static int action_nav_download_to_personalDataFragment=0x7f080043;

        public static int action_settings=0x7f080044;

        public static int app_bar_main=0x7f080053;

        public static int button_ContactDeveloper=0x7f080067;

        public static int button_addPersonalDate=0x7f080068;

        public static int button_add_lines=0x7f080069;

        public static int button_add_metric=0x7f08006a;

        public static int button_deleteDB=0x7f08006b;

        public static int button_downloadFTP=0x7f08006c;

        public static int button_downloadPhone=0x7f08006d;

        public static int calendarView=0x7f08006f;

        public static int drawer_layout=0x7f0800b1;

        public static int editTextLog=0x7f0800b8;

        public static int editTextPassword=0x7f0800b9;

        public static int editTextPath=0x7f0800ba;

        public static int editTextURL=0x7f0800bb;

        public static int editText_add_metric=0x7f0800bc;

        public static int editText_value=0x7f0800bd;

        public static int fileExplorerFragment=0x7f0800c9;

        public static int filesTreeView=0x7f0800ca;

        public static int imageButton2=0x7f0800ef;

        public static int imageButton_save_add_lines=0x7f0800f0;

        public static int imageButton_save_add_metric=0x7f0800f1;

        public static int legacyStorageView=0x7f080101;

        public static int mobile_navigation=0x7f080126;

        public static int nav_data=0x7f080147;

        public static int nav_host_fragment_content_main=0x7f080149;

        public static int nav_information=0x7f08014a;

        public static int nav_metrics=0x7f08014b;

        public static int nav_settings=0x7f08014c;

        public static int nav_view=0x7f08014d;

        public static int ourLineChart=0x7f080163;

        public static int permissionButton=0x7f080172;

        public static int personalDataFragment=0x7f080173;

        public static int rationaleView=0x7f08017c;

        public static int rcView=0x7f08017d;

        public static int search_view=0x7f08019b;

        public static int spinner=0x7f0801c0;

        public static int textView=0x7f0801eb;

        public static int toolbar=0x7f0801fa;

        public static int tvDate=0x7f080206;

        public static int tvTitle=0x7f080207;

        public static int tvValue=0x7f080208;

        private id() {}
    }

    public static final class layout {

        public static int activity_main=0x7f0d001c;

        public static int app_bar_main=0x7f0d001d;

        public static int content_main=0x7f0d001e;

        public static int fragment_data=0x7f0d002f;

        public static int fragment_file_explorer=0x7f0d0030;

        public static int fragment_information=0x7f0d0031;

        public static int fragment_metrics=0x7f0d0032;

        public static int fragment_personal_data=0x7f0d0033;

        public static int fragment_settings=0x7f0d0034;

        public static int rc_item=0x7f0d006e;

        private layout() {}
    }

    public static final class menu {

        public static int activity_main_drawer=0x7f0f0000;

        public static int main=0x7f0f0001;

        private menu() {}
    }

    public static final class mipmap {

        public static int ic_bmma=0x7f100000;

        public static int ic_launcher=0x7f100001;

        public static int ic_launcher_round=0x7f100002;

        private mipmap() {}
    }

    public static final class navigation {

        public static int mobile_navigation=0x7f110000;

        private navigation() {}
    }

    public static final class string {

        public static int AddLines=0x7f130000;

        public static int AddMetric=0x7f130001;

        public static int AddPersonalDate=0x7f130002;

        public static int DeleteDB=0x7f130003;

        public static int InvalidFileFormat=0x7f130004;

        public static int OK=0x7f130005;

        public static int UserSettings=0x7f130006;

        public static int app_name=0x7f130023;

        public static int contact_developer=0x7f130036;

        public static int database_Write=0x7f130037;

        public static int database_error=0x7f130038;

        public static int database_errorWrite=0x7f130039;

        public static int downloadFTP=0x7f13003b;

        public static int downloadPhone=0x7f13003c;

        public static int fileDownloaded=0x7f130042;

        public static int fileNotDownloaded=0x7f130043;

        public static int fileNotFound=0x7f130044;

        public static int fileUploaded=0x7f130045;

        public static int file_item=0x7f130046;

        public static int folder_item=0x7f130047;

        public static int go_parent_label=0x7f130048;

        public static int incorrect=0x7f13004b;

        public static int legacy_external_storage_warning_message=0x7f13004d;

        public static int login=0x7f13004e;

        public static int menu_data=0x7f130074;

        public static int menu_information=0x7f130075;

        public static int menu_metrics=0x7f130076;

        public static int menu_settings=0x7f130077;

        public static int name=0x7f1300b6;

        public static int noUserData=0x7f1300b9;

        public static int password=0x7f1300ba;

        public static int path=0x7f1300bc;

        public static int permission_rationale_message=0x7f1300c1;

        public static int permission_request_label=0x7f1300c2;

        public static int search=0x7f1300c3;

        public static int settingError=0x7f1300c8;

        public static int settings=0x7f1300c9;

        public static int url=0x7f1300cd;

        public static int value=0x7f1300ce;

        private string() {}
    }

    public static final class style {

        public static int Theme_BMMA=0x7f140218;

        public static int Theme_BMMA_AppBarOverlay=0x7f140219;

        public static int Theme_BMMA_NoActionBar=0x7f14021a;

        public static int Theme_BMMA_PopupOverlay=0x7f14021b;

        private style() {}
    }

    public static final class xml {

        public static int backup_rules=0x7f160000;

        public static int data_extraction_rules=0x7f160001;

        public static int provider_paths=0x7f160002;

        private xml() {}
    }
}
