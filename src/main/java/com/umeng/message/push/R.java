package com.umeng.message.push;

public final class R
{
    
    private R() {}
    
    public static final class drawable
    {
        
        public static final int umeng_union_close = 0x7f0702ec;
        public static final int umeng_union_close2 = 0x7f0702ed;
        public static final int umeng_union_floating_admark = 0x7f0702ee;
        public static final int umeng_union_floating_close = 0x7f0702ef;
        public static final int umeng_union_mark = 0x7f0702f0;
        public static final int umeng_union_mark2 = 0x7f0702f1;
        
        private drawable() {}
    }

    public static final class id
    {
        
        public static final int notification_bar_image = 0x7f080382;
        public static final int u_push_notification_banner_image = 0x7f080426;
        public static final int u_push_notification_content = 0x7f080427;
        public static final int u_push_notification_icon = 0x7f080428;
        public static final int u_push_notification_title = 0x7f080429;
        public static final int u_push_notification_top = 0x7f08042a;
        public static final int umeng_ad_close = 0x7f08042b;
        public static final int umeng_ad_floataction_layout = 0x7f08042c;
        public static final int umeng_ad_img = 0x7f08042d;
        public static final int umeng_ad_mark = 0x7f08042e;
        
        private id() {}
    }

    public static final class layout
    {
        
        public static final int umeng_floataction_layout = 0x7f0b0109;
        public static final int upush_bar_image_notification = 0x7f0b010a;
        public static final int upush_notification_banner = 0x7f0b010b;
        
        private layout() {}
    }

    public static final class string
    {
        
        public static final int app_name = 0x7f0d004f;
        
        private string() {}
    }
}
