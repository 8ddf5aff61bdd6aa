// Stand-in for the outside ipu-basic library (not served by any registry): only the members this project calls.
package com.ai.ipu.basic.log;

/**
 * 日志接口
 */
public interface ILogger {

    void debug(String message);

    void warn(String message);

    void error(String message, Throwable t);
}
