/*
 * Checks and grants JVM accessibility for the Java reflection objects behind a Kotlin callable.
 * Both functions branch on the same callable kinds: a property covers its backing field, its
 * getter and, if mutable, its setter; a getter or setter covers its property's backing field and
 * its own method; a function covers its Java method plus members reached through Z_2. Lookups come
 * from the ReflectionUtils helpers, and any that resolve to null are skipped.
 */
package reflect

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor

import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty

import ud.Z_2

/**
 * Returns false at the first resolved member that is not accessible, and a callable whose lookups
 * all return null counts as accessible.
 */
internal fun KCallable<*>.isAccessible(): Boolean {

    // KProperty.Getter and KMutableProperty.Setter are KFunctions, so their branches must stay
    // ahead of the KFunction branch or they would be handled as plain functions.
    when (this) {
        is KProperty<*> -> {
            this.getBackingField()?.let { f ->
                if (!f.isAccessible) return false
            }
            getter.getJavaMethod()?.let { g ->
                if (!g.isAccessible) return false
            }

            if (this is KMutableProperty<*>) {
                setter.getJavaMethod()?.let { g ->
                    if (!g.isAccessible) return false
                }
            }
        }
        is KProperty.Getter<*> -> {
            property.getBackingField()?.let { f ->
                if (!f.isAccessible) return false
            }
            this.getJavaMethod()?.let { g ->
                if (!g.isAccessible) return false
            }
        }
        is KMutableProperty.Setter<*> -> {
            property.getBackingField()?.let { f ->
                if (!f.isAccessible) return false
            }
            this.getJavaMethod()?.let { g ->
                if (!g.isAccessible) return false
            }
        }
        is KFunction<*> -> {
            this.getJavaMethod()?.let { g ->
                if (!g.isAccessible) return false
            }

            // Any AccessibleObject from this chain is checked, and other results are ignored.
            Z_2.a(this)?.w()?.b()?.let { member ->
                when (member) {
                    is AccessibleObject -> if (!member.isAccessible) return false
                }
            }

            // getJavaMethod reads this same chain, so a Method result was already checked above
            // and only a Constructor is added here.
            Z_2.a(this)?.u()?.b()?.let { member ->
                when (member) {
                    is Constructor<*> -> if (!member.isAccessible) return false
                }
            }
        }
        else -> throw UnsupportedOperationException("Unknown callable: $this (${this::class.java})")
    }

    return true
}

/**
 * Sets isAccessible to true on each member that resolves, using the same branches as isAccessible;
 * members that resolve to null are left alone and not reported.
 */
internal fun KCallable<*>.makeAccessible() {

    when (this) {
        is KProperty<*> -> {
            this.getBackingField()?.also {
                it.isAccessible = true
            }
            getter.getJavaMethod()?.also {
                it.isAccessible = true
            }

            if(this is KMutableProperty<*>) {
                setter.getJavaMethod()?.also {
                    it.isAccessible = true
                }
            }
        }
        is KProperty.Getter<*> -> {
            property.getBackingField()?.also {
                it.isAccessible = true
            }
            this.getJavaMethod()?.also {
                it.isAccessible = true
            }
        }
        is KMutableProperty.Setter<*> -> {
            property.getBackingField()?.also {
                it.isAccessible = true
            }
            this.getJavaMethod()?.also {
                it.isAccessible = true
            }
        }
        is KFunction<*> -> {
            this.getJavaMethod()?.also {
                it.isAccessible = true
            }

            Z_2.a(this)?.w()?.b()
                ?.also { cons ->
                    when (cons) {
                        is AccessibleObject -> { cons.isAccessible = true }
                    }
                }
            Z_2.a(this)?.u()?.b()
                ?.also { member ->
                    when (member) {
                        is Constructor<*> -> { member.isAccessible = true }
                    }
                }
        }
        else -> throw UnsupportedOperationException("Unknown callable: $this (${this::class.java})")
    }
}
