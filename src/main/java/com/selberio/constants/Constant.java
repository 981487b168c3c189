/*
 * Holds integer client-type codes sent with API calls to tell the staff client from the user
 * client.
 */
package com.selberio.constants;

/**
 * 常量
 */
public class Constant {

    public static class Constants {
        //客户端类型：员工端
        public static final int KEY_CLIENT_TYPE_STAFF = 1;
        //客户端类型：用户端
        public static final int KEY_CLIENT_TYPE_USER = 2;
    }
}
