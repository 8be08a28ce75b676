/*
 * Field annotation giving the name a value is posted under; RUNTIME retention lets it be read by
 * reflection.
 */
package com.snail.nextqueen.network.bean.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PostParamDef {
    String value();
}
