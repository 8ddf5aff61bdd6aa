// Stand-in for the outside ailk common-data library (not served by any registry): toString() gives the map as JSON.
package com.ailk.common.data.impl;

import com.ailk.common.data.IData;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedHashMap;

/**
 * 数据集合，toString()输出JSON文本
 */
public class DataMap extends LinkedHashMap<String, Object> implements IData {

    private static final long         serialVersionUID = 1L;

    private static final ObjectMapper MAPPER           = new ObjectMapper();

    @Override
    public String toString() {
        try {
            return MAPPER.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}
