// Stand-in for the outside ipu-basic library (not served by any registry): only the members this project calls.
package com.ai.ipu.basic.string;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 是否为整数，可带负号
     */
    public static boolean isInteger(String str) {
        return str != null && str.matches("-?\\d+");
    }
}
