// Stand-in for the outside ailk common-data library (not served by any registry): only the members this project calls.
package com.ailk.common.data;

import java.util.Map;

/**
 * 数据集合接口
 */
public interface IData extends Map<String, Object> {
}
