package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * 返回与此[KClass]的底层Java类对应的Java[Class]实例，基本类型返回对应的包装类。
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass.let {
        // Non-primitive classes pass through unchanged. A primitive is mapped by name to its
        // wrapper, e.g. int to java.lang.Integer and void to java.lang.Void.
        if (!it.isPrimitive) return@let it as Class<T>
        when (it.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> java.lang.Void::class.java
            else -> it
        } as Class<T>
    }
