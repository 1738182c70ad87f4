/*
 * Serves as the handler behind a dynamic proxy that wraps a ClassLoader. A loadClass call whose
 * first argument is a class name starting with com.facebook.ads., or containing audience_network
 * or redexgen, is logged and fails with ClassNotFoundException; every other call goes unchanged to
 * the wrapped loader.
 */
package app.core

import android.util.Log

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class ClassLoaderBlocker(@JvmField val classLoader: ClassLoader) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?): Any? {
        if (method.name == "loadClass" && args != null && args.isNotEmpty()) {
            val className = args[0] as? String
            if (className != null && (className.startsWith("com.facebook.ads.") || 
                                      className.contains("audience_network") ||
                                      className.contains("redexgen"))) {
                Log.d("FANBlocker", "Blocked loading of class: $className")
                throw ClassNotFoundException("Blocked Facebook Audience Network class: $className")
            }
        }
        // A null args array, meaning a method with no parameters, becomes an empty array. Anything
        // the target throws comes back wrapped in InvocationTargetException.
        return method.invoke(classLoader, *(args ?: arrayOf()))
    }
}
