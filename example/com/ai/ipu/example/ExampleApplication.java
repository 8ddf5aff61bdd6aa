/*
 * Boots the REST application by passing the command-line arguments straight to
 * IpuRestApplication.start.
 */
package com.ai.ipu.example;

import com.ai.ipu.restful.boot.IpuRestApplication;

/**
 * 示例应用的启动类，需指定 --server.port 参数
 */
public class ExampleApplication {

    public static void main(String[] args) {
        IpuRestApplication.start(args);
    }
}
