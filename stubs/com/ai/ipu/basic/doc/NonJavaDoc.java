// Stand-in for the outside ipu-basic library (not served by any registry): a marker annotation.
package com.ai.ipu.basic.doc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 标记不生成文档的类
 */
@Target(ElementType.TYPE)
public @interface NonJavaDoc {
}
