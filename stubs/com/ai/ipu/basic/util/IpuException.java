// Stand-in for the outside ipu-basic library (not served by any registry): only the members this project calls.
package com.ai.ipu.basic.util;

/**
 * 通用的非受检异常
 */
public class IpuException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public IpuException(String message) {
        super(message);
    }

    public IpuException(Throwable cause) {
        super(cause);
    }
}
