// Stand-in for the outside ipu-basic library (not served by any registry): only the members this project calls.
package com.ai.ipu.basic.util;

/**
 * 业务异常，带错误编码
 */
public class IpuBaseException extends IpuAbstractException {

    private static final long serialVersionUID = 1L;

    public IpuBaseException(String code, String message) {
        super(code, message);
    }
}
