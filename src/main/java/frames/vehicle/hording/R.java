package frames.vehicle.hording;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int buttonselector=0x7f020002;
        public static final int round=0x7f020003;
        public static final int roundpress=0x7f020004;
        public static final int vehicle1=0x7f020005;
        public static final int vehicle10=0x7f020006;
        public static final int vehicle11=0x7f020007;
        public static final int vehicle12=0x7f020008;
        public static final int vehicle13=0x7f020009;
        public static final int vehicle14=0x7f02000a;
        public static final int vehicle15=0x7f02000b;
        public static final int vehicle16=0x7f02000c;
        public static final int vehicle17=0x7f02000d;
        public static final int vehicle18=0x7f02000e;
        public static final int vehicle19=0x7f02000f;
        public static final int vehicle2=0x7f020010;
        public static final int vehicle3=0x7f020011;
        public static final int vehicle4=0x7f020012;
        public static final int vehicle5=0x7f020013;
        public static final int vehicle6=0x7f020014;
        public static final int vehicle7=0x7f020015;
        public static final int vehicle8=0x7f020016;
        public static final int vehicle9=0x7f020017;
        public static final int vehiclehoardingframe=0x7f020018;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f07000a;
        public static final int changeframe=0x7f070003;
        public static final int framesgridview=0x7f070008;
        public static final int imageView1=0x7f070002;
        public static final int imagerow=0x7f07000b;
        public static final int layout=0x7f070001;
        public static final int main=0x7f070000;
        public static final int menu_settings=0x7f07000f;
        public static final int moreappsbydeveloper=0x7f07000e;
        public static final int rateapp=0x7f070006;
        public static final int savepic=0x7f070004;
        public static final int selectphotofromgallery=0x7f07000c;
        public static final int setwallpaper=0x7f070005;
        public static final int share=0x7f070007;
        public static final int startAppBanner=0x7f070009;
        public static final int takephotobycamera=0x7f07000d;
    }
    public static final class layout {
        public static final int editingpagescreen=0x7f030000;
        public static final int frameselectionscreen=0x7f030001;
        public static final int gridviewrow=0x7f030002;
        public static final int startmainscreen=0x7f030003;
    }
    public static final class menu {
        public static final int activity_main=0x7f060000;
    }
    public static final class string {
        public static final int Exit=0x7f040004;
        public static final int Rate_Now=0x7f040003;
        public static final int app_name=0x7f040000;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
