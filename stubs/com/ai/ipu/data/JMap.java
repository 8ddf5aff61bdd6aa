// Stand-in for the outside ipu-data library (not served by any registry): the map that controllers return.
package com.ai.ipu.data;

import java.util.LinkedHashMap;

/**
 * 以字符串为键的数据集合
 */
public class JMap extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;
}
