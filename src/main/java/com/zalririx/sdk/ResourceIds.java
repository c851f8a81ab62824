/*
 * Holds integer resource ids for the SDK's notification icon and for its checkout and notification
 * strings, grouped into drawable and string holders that cannot be instantiated.
 */
package com.zalririx.sdk;

public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static int zalririx_sdk_ic_notification = 2131165376;
    }

    public static final class string {

        private string() {
        }

        /**
         * The four string ids are consecutive values.
         */
        public static int zalririx_sdk_auto_checkout_msg = 2131951717;
        public static int zalririx_sdk_auto_checkout_warning_msg = 2131951718;
        public static int zalririx_sdk_notification_message = 2131951719;
        public static int zalririx_sdk_notification_title = 2131951720;
    }
}
