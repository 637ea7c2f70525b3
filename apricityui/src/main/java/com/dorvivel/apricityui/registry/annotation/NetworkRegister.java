/*
 * Marks a class or interface with a network type that reflection can still read at run time.
 */
package com.dorvivel.apricityui.registry.annotation;

import com.dorvivel.apricityui.instance.network.NetworkType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface NetworkRegister {
    // A type left unset reads as COMMON.
    NetworkType type() default NetworkType.COMMON;
}
