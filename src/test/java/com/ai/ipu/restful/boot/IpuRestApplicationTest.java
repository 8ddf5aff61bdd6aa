/*
 * Checks that start refuses to run without --server.port, then starts a real server on a free port
 * and calls /add over HTTP.
 */
package com.ai.ipu.restful.boot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.ipu.basic.util.IpuException;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

class IpuRestApplicationTest {

    @Test
    void startsOnlyWithPort() throws Exception {
        IpuException e = assertThrows(IpuException.class, () -> IpuRestApplication.start(new String[0]));
        assertEquals("需要指定[--server.port]参数", e.getMessage());

        int port;
        // Binding port 0 lets the operating system pick a free port; the socket is closed before
        // the server claims that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        IpuRestApplication.start(new String[] { "--server.port=" + port });
        String body = new RestTemplate().getForObject("http://localhost:" + port + "/add?a=1&b=2", String.class);
        // Only the prefix is matched, because the result code and info fields follow sum in the
        // body.
        assertTrue(body.startsWith("{\"sum\":3"), body);
    }
}
