package com.snail.nextqueen.network.bean.base;

/**
 * 请求时的属性
 */
public interface RequestAttr {
}
