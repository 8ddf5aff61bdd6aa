// Stand-in for the outside ipu-basic library (not served by any registry): only the members this project calls.
package com.ai.ipu.basic.util;

/**
 * 抛出异常的工具
 */
public class IpuUtility {

    public static void error(String message) {
        throw new IpuException(message);
    }

    public static void error(Throwable t) {
        throw new IpuException(t);
    }
}
