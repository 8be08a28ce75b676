package com.snail.nextqueen.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 选择器的取值范围, 如 {"min":155,"max":220,"step":1}, 数值也可以是字符串
 */
@Getter
@Setter
public class UserInfoConfig {
    float min;
    float max;
    float step;
}
