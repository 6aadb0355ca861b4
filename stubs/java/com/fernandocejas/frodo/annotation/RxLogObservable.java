package com.fernandocejas.frodo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for frodo's RxLogObservable: marks a method returning an Observable whose events frodo
 * would log through bytecode weaving. Nothing weaves here, so the mark has no effect. Not the real
 * library.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RxLogObservable {
}
