// Stand-in for the outside ipu-basic library (not served by any registry): only the members this project calls.
package com.ai.ipu.basic.util;

/**
 * 记录启动类
 */
public class MainUtil {

    private static Class<?> mainClass;

    public static void saveMainClass(Class<?> clazz) {
        mainClass = clazz;
    }
}
