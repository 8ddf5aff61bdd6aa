/*
 * Shared string constants for the REST layer: map keys for result code, text and cause, paging
 * keys, request parameter names, line separators, operating system names, a JVM property name, and
 * result codes paired with their default texts.
 */
package com.ai.ipu.restful.util;

import com.ai.ipu.basic.doc.NonJavaDoc;

@NonJavaDoc
public class IpuRestConstant {
    public static final String ENCODE = "UTF-8";

    public static final String IPU_CONTEXT = "IPU_CONTEXT";

    // response code & info
    public static final String IPU_RESULT_CODE = "IPU_RESULT_CODE";

    public static final String IPU_RESULT_INFO = "IPU_RESULT_INFO";

    public static final String IPU_RESULT_CAUSE = "IPU_RESULT_CAUSE";

    // page
    public static final String PAGE_NO = "_PAGE_NO";

    public static final String PAGE_SIZE = "_PAGE_SIZE";

    public static final String PAGE_COUNT = "_PAGE_COUNT";

    public static final String PARAM_URL = "URL";

    public static final String PARAM_DATA = "DATA";

    @NonJavaDoc
    public static class CRLF {
        public static final String WINDOWS = "\r\n";

        public static final String LINUX = "\n";

        public static final String MAC = "\r";
    }

    @NonJavaDoc
    public static class OS {
        /**
         * "os.name" is the standard Java system property key holding the operating system name.
         */
        public static final String OS_TYPE = "os.name";

        public static final String WINDOWS = "Windows";

        public static final String LINUX = "Linux";

        public static final String MAC = "Mac";

        public static final String OTHER = "Other";
    }

    @NonJavaDoc
    public static class JvmParam {
        // license
        public static final String LIC_PATH = "ipu.lic.path";
    }

    @NonJavaDoc
    public static class ResultCode {
        /**
         * Codes are strings, not numbers; JMapReturnValueHandler stores SUCCESS_CODE under
         * IPU_RESULT_CODE and also uses it as the message key for the default text.
         */
        public static final String SUCCESS_CODE = "0";

        public static final String ERROR_CODE = "-1";

        public static final String PARA_ERROR_CODE = "1";

        public static final String METHOD_NOT_ALLOWED_ERROR_CODE = "2";
    }

    @NonJavaDoc
    public static class ResultInfo {
        public static final String SUCCESS_INFO = "OK";

        public static final String ERROR_INFO = "Internal error";

        public static final String PARA_ERROR_INFO = "Illegal parameter";

        /**
         * Unlike the other texts, this one ends with a space after "only support ", so anything
         * appended to it follows as a separate word.
         */
        public static final String METHOD_NOT_ALLOWED_ERROR_INFO = "Method not allowed, only support ";

    }

}
