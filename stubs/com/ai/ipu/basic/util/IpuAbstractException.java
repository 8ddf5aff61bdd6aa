// Stand-in for the outside ipu-basic library (not served by any registry): only the members this project calls.
package com.ai.ipu.basic.util;

/**
 * 带错误编码的非受检异常
 */
public abstract class IpuAbstractException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String      code;

    public IpuAbstractException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
