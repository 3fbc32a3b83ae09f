/*
 * Holds shared constants: the login resource code, the business-type strings for verification
 * codes and two integer bases. VCODE_BUSSINESS wraps those strings so that getValue() returns
 * "reset" or "regist".
 */
package com.xa.heard.utils;

public class Common {

    // 登陆资源
    public static final String RESOURCE = "AN";
    public static final String PLATFORM_RESOURCE = "APP";

    public static final String RESET_BUSS_TYPE  = "reset";
    public static final String REGIST_BUSS_TYPE = "regist";

    public static final int BASE_INT = 123123;
    public static final int REQUEST_BASE_INT = 3123;


    public enum VCODE_BUSSINESS{
        RESET_BUSS(RESET_BUSS_TYPE),
        REGIST_BUSS(REGIST_BUSS_TYPE);

        private String value;

        VCODE_BUSSINESS(String value){
            this.value = value;
        }

        public String getValue(){
            return value;
        }
    }

}
