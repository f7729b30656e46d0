/*
 * Pairs a message string with an optional JSON string. Both fields are public and also have
 * accessors.
 */
package com.dx.ybb_driver_android.bean;

public class MessageWrap {

        public String message;

        public String jsonStr;

        /**
         * Reached only through getInstance, which therefore always leaves jsonStr null.
         */
        private MessageWrap(String message) {
            this.message = message;
        }
        public MessageWrap(String message,String jsonStr) {
            this.message = message;
            this.jsonStr = jsonStr;
        }
        /**
         * Creates a message-only wrap; use the two-argument constructor when a JSON string is
         * needed.
         */
        public static MessageWrap getInstance(String message) {
            return new MessageWrap(message);
        }

        public String getJsonStr() {
            return jsonStr;
        }

        public String getMessage() {
            return message;
        }

        public void setJsonStr(String jsonStr) {
            this.jsonStr = jsonStr;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }
