/*
 * Checks that a JMap returned by a controller gains IPU_RESULT_CODE 0 and IPU_RESULT_INFO OK next
 * to its own entries, and that a code already set by the controller is kept.
 */
package com.ai.ipu.restful.method;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ai.ipu.restful.boot.IpuRestApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = IpuRestApplication.class)
@AutoConfigureMockMvc
class JMapReturnValueHandlerTest {

    @Autowired
    private MockMvc mvc;

    @Test
    void addsResultCodeAndInfo() throws Exception {
        mvc.perform(get("/add").param("a", "1").param("b", "2"))
                .andExpect(jsonPath("$.sum").value(3))
                .andExpect(jsonPath("$.IPU_RESULT_CODE").value("0"))
                .andExpect(jsonPath("$.IPU_RESULT_INFO").value("OK"));
        // /test/code presets code 7; the handler keeps that code but still adds OK as the info.
        mvc.perform(get("/test/code"))
                .andExpect(jsonPath("$.IPU_RESULT_CODE").value("7"))
                .andExpect(jsonPath("$.IPU_RESULT_INFO").value("OK"));
    }
}
