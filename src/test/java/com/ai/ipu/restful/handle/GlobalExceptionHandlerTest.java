/*
 * Sends requests that fail in different ways and checks that every reply still carries
 * IPU_RESULT_CODE and IPU_RESULT_INFO. expect performs one request, matches the code exactly, and
 * matches the info with a Hamcrest matcher, since only part of the info text is pinned down. A
 * second test shows the info text for a code being chosen by the request's Accept-Language.
 */
package com.ai.ipu.restful.handle;

import static org.hamcrest.Matchers.endsWith;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ai.ipu.restful.boot.IpuRestApplication;

import org.hamcrest.Matcher;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

@SpringBootTest(classes = IpuRestApplication.class)
@AutoConfigureMockMvc
class GlobalExceptionHandlerTest {

    @Autowired
    private MockMvc mvc;

    private void expect(RequestBuilder request, String code, Matcher<String> info) throws Exception {
        mvc.perform(request)
                .andExpect(jsonPath("$.IPU_RESULT_CODE").value(code))
                .andExpect(jsonPath("$.IPU_RESULT_INFO", info));
    }

    @Test
    void answersEveryErrorWithResultCode() throws Exception {
        // Code 2 marks an unsupported HTTP method; code 1 marks a malformed body, a missing or
        // unconvertible parameter, and a constraint failure.
        expect(get("/user"), "2", endsWith("only support [POST]"));
        expect(post("/user").contentType(MediaType.APPLICATION_JSON).content("{"), "1", startsWith("Illegal parameter"));
        expect(get("/add").param("a", "1"), "1", endsWith("'b' for method parameter type int is not present"));
        expect(get("/add").param("a", "1").param("b", "x"), "1", startsWith("Failed to convert"));
        // The field name is prepended to the conversion message with no separator.
        expect(get("/test/form").param("number", "x"), "1", startsWith("numberFailed to convert"));
        expect(get("/test/param").param("mobile", "123"), "1", endsWith("invalid mobile number"));
        expect(get("/fail"), "E1", endsWith("example failure"));
        // An exception with an empty code is reported as -1.
        expect(get("/test/base"), "-1", endsWith("base failure"));
        expect(get("/test/throw").param("kind", "abstract"), "A1", endsWith("abstract failure"));
        // An integer message is reused as the code with generic Internal error text; non-integer
        // text gives -1 with the same text.
        expect(get("/test/throw").param("kind", "1000"), "1000", endsWith("Internal error"));
        expect(get("/test/throw").param("kind", "text"), "-1", endsWith("Internal error"));
        // Exceptions outside the IPU types report -1 with their own message.
        expect(get("/test/throw").param("kind", "other"), "-1", endsWith("other failure"));
    }

    @Test
    void takesTextFromMessagesInRequestLocale() throws Exception {
        // For E9 the info text replaces the exception's own message and depends on the locale,
        // zh-CN versus en.
        expect(get("/test/base").param("code", "E9").header("Accept-Language", "zh-CN"), "E9", endsWith("示例失败"));
        expect(get("/test/base").param("code", "E9").header("Accept-Language", "en"), "E9", endsWith("sample failure"));
    }
}
