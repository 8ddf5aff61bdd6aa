/*
 * Boots the Spring application: it scans com.ai.ipu, leaves out the MongoDB auto-configuration and
 * picks up servlet components. start looks for a server port option in the arguments, records the
 * class that called start through MainUtil, and then runs Spring with the same arguments.
 */
package com.ai.ipu.restful.boot;

import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;
import com.ai.ipu.basic.util.IpuUtility;
import com.ai.ipu.basic.util.MainUtil;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.mongo.MongoDataAutoConfiguration;
import org.springframework.boot.autoconfigure.mongo.MongoAutoConfiguration;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

@SpringBootApplication(scanBasePackages = "com.ai.ipu", exclude = { MongoAutoConfiguration.class, MongoDataAutoConfiguration.class })
@ServletComponentScan
public class IpuRestApplication extends SpringBootServletInitializer {

    private static final transient ILogger log = IpuLoggerFactory.createLogger(IpuRestApplication.class);

    public static void start(String[] args) {
        // 获取输入参数中是否存在端口号
        boolean hasPort = false;
        for (String arg : args) {
            // This is a substring test, so any argument containing the option name counts, such as
            // "--server.port=8080".
            if (arg.contains("--server.port")) {
                hasPort = true;
            }
            log.debug(arg);
        }
        // 判断是否指定了端口号参数
        if (!hasPort) {
            // A missing port is passed to IpuUtility.error before init and the Spring run.
            IpuUtility.error("需要指定[--server.port]参数");
        }

        init();

        new SpringApplication(IpuRestApplication.class).run(args);
    }

    // Must stay called directly from start, because it finds the caller by a fixed stack depth.
    private static void init() {
        // 记录调用start方法的启动类
        StackTraceElement[] stackElements = new Throwable().getStackTrace();
        if (stackElements != null && stackElements.length > 2) {
            try {
                // Frame 0 is init, frame 1 is start, and frame 2 is the class that called start.
                // That class is saved as the main class.
                MainUtil.saveMainClass(Class.forName(stackElements[2].getClassName()));
            } catch (ClassNotFoundException e) {
                IpuUtility.error(e);
            }
        }
    }
}
