/*
 * Extension property that maps a KClass to its boxed Java class. It reads the Java class behind
 * the KClass and, when that class is a primitive, looks up the wrapper class by the primitive's
 * name.
 */
package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * 返回与此[KClass]的底层Java类对应的Java[Class]实例，基本类型返回对应的包装类。
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass.let {
        // Reference, array and already boxed classes come back unchanged.
        if (!it.isPrimitive) return@let it as Class<T>
        // Example: Int::class is backed by the primitive int, so the name "int" selects
        // java.lang.Integer. A primitive name not listed falls back to the class itself.
        when (it.name) {
            "boolean" -> Class.forName("java.lang.Boolean")
            "char" -> Class.forName("java.lang.Character")
            "byte" -> Class.forName("java.lang.Byte")
            "short" -> Class.forName("java.lang.Short")
            "int" -> Class.forName("java.lang.Integer")
            "float" -> Class.forName("java.lang.Float")
            "long" -> Class.forName("java.lang.Long")
            "double" -> Class.forName("java.lang.Double")
            "void" -> Class.forName("java.lang.Void")
            else -> it
        } as Class<T>
    }
